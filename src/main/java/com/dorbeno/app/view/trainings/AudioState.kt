/*
 * Play-button states for an audio message: idle, loading or done.
 */
package com.dorbeno.app.view.trainings

sealed class AudioState {
    object Idle: AudioState()
    object Loading: AudioState()
    object Done: AudioState()
}
