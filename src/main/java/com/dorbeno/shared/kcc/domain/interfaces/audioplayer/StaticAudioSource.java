/*
 * Maps a StaticAudioKey to a cyclic iterator over Audio items, so playback can wrap around the
 * list.
 */
package com.dorbeno.shared.kcc.domain.interfaces.audioplayer;

import com.dorbeno.shared.kcc.domain.model.exercise.Audio;
import com.dorbeno.shared.kcc.domain.usecase.CyclicListIterator;

public interface StaticAudioSource {
    CyclicListIterator<Audio> getAudio(StaticAudioKey key);
}
