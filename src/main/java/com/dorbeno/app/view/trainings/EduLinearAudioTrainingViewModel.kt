/*
 * Turns an audio lesson's download and pause signals into player commands through LiveData. init()
 * needs audioEduData set first. It publishes the title, holds the player PAUSED with auto-play
 * off, and observes the download of soundFileURL. A non-null result posts the file Uri, turns
 * auto-play back on and posts PLAY, while a null result is reported as a ConnectException. Once
 * markDone() sets DONE, pause changes are ignored.
 */
package com.dorbeno.app.view.trainings

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SingleEventLiveData
import java.net.ConnectException

class EduLinearAudioTrainingViewModel(
    private val audioDownloadUseCase: DownloadUseCase
) : ViewModel() {

    lateinit var audioEduData: AudioEduData
    private var isDone = false
    private var autoPlayEnabled = true

    // Commands to UI
    // player state
    val playerState = MutableLiveData<PlayerManager.PlayerState>()
    // media uri to play
    val mediaUri = MutableLiveData<Uri>()
    // audio download failed
    val failureEvent = SingleEventLiveData<Unit>()
    //change title
    val titleEvent = SingleEventLiveData<String>()

    companion object

    private fun startPlayback() {
        // postValue, unlike the setValue calls elsewhere, may be called off the main thread, as
        // happens from the download callback in init().
        playerState.postValue(PlayerManager.PlayerState.PLAY)
    }

    fun markDone() {
        isDone = true
        playerState.setValue(PlayerManager.PlayerState.DONE)
    }

    fun onPauseChanged(paused: Boolean) {
        if (isDone) return
        when {
            // A resume plays only after the download has turned auto-play back on; before that it
            // leaves the state unchanged.
            autoPlayEnabled && !paused -> {
                startPlayback()
            }

            paused -> {
                playerState.setValue(PlayerManager.PlayerState.PAUSED)
            }
        }
    }

    fun init() {

        titleEvent.setValue(audioEduData.title)

        playerState.setValue(PlayerManager.PlayerState.PAUSED)

        autoPlayEnabled = false

        audioDownloadUseCase.observeDownload(audioEduData.soundFileURL) { audioCacheData ->
            if (audioCacheData != null) {
                mediaUri.postValue(audioCacheData.fileUri)
                autoPlayEnabled = true
                startPlayback()
            } else {
                ErrorReporter.report(ConnectException("Cannot download edu audio: ${audioEduData.soundFileURL}"))
                failureEvent.clear()
            }
        }
    }
}
