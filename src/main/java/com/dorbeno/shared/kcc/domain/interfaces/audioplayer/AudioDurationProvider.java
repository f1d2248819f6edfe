/*
 * Looks up an audio length, as a boxed Long, for an AudioType.
 */
package com.dorbeno.shared.kcc.domain.interfaces.audioplayer;

import com.dorbeno.shared.kcc.domain.model.audio.AudioType;

public interface AudioDurationProvider {
    public Long getDuration(AudioType type);
}
