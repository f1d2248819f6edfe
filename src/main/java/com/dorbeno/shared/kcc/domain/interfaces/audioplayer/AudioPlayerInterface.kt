/*
 * Declares the audio playback contract: bundled local cues chosen by enum, and remote audio played
 * by URL with an optional completion callback.
 */
package com.dorbeno.shared.kcc.domain.interfaces.audioplayer

import com.dorbeno.shared.kcc.domain.model.audio.AudioType

interface AudioPlayerInterface : AudioDurationProvider {

    fun playLocalAudio(audio: LocalAudio)

    fun playAudioFromRemote(url: String, type: AudioType, onComplete: () -> Unit = {})

    enum class LocalAudio {
        COUNT_END, COIN_COLLECT;
    }
}
