/*
 * Runs one audio training session. init posts the card title and a paused state, then downloads
 * the chosen seconds variant. The download callback either publishes the file URI and starts
 * playback, or reports an error. The flags eventSent, finished and audioReady are shared by all
 * callbacks and decide which later requests still act. audioTrainingData must be assigned before
 * init or any other method that reads it.
 */
package com.dorbeno.app.view.trainings

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.utils.EventTracker
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SingleEventLiveData
import java.net.ConnectException
import java.util.Timer
import java.util.TimerTask

class AudioTrainingViewModel(
    private val audioDownloadUseCase: DownloadUseCase,
    private val eventsRepository: EventTracker,
    private val trainingTrackingUseCase: TrainingTrackingUseCase
) : ViewModel() {

    lateinit var audioTrainingData: AudioTrainingData

    val playerState: MutableLiveData<PlayerManager.PlayerState> = MutableLiveData()
    val audioUri: MutableLiveData<Uri> = MutableLiveData()

    val downloadErrorEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val notReadyEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val trainingStartedEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val trainingFinishedEvent: SingleEventLiveData<AudioTrainingData> = SingleEventLiveData()
    val progressEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val titleEvent: SingleEventLiveData<String> = SingleEventLiveData()
    val delayedEvent: SingleEventLiveData<Unit> = SingleEventLiveData()

    var downloadId: Int? = null
        private set

    private var eventSent: Boolean = false

    /**
     * Set by onPlaybackDone, after which onPlayToggle and onPauseStateChanged return at once.
     */
    private var finished: Boolean = false
    /**
     * Starts true and is cleared only while a download is running, so an unpause before init is
     * not held back.
     */
    private var audioReady: Boolean = true

    private fun onAudioReady(uri: Uri) {
        audioUri.postValue(uri)
        audioReady = true
        startPlayback()
    }

    /**
     * Any previous variant id is passed to setSecondsVariant before downloadId switches to the new
     * one, which reportTrainingStart later tracks.
     */
    private fun downloadAudio(audioSecondsVariant: Int) {
        audioReady = false

        downloadId?.let { oldID ->
            audioDownloadUseCase.setSecondsVariant(audioTrainingData.card, oldID)
        }

        downloadId = audioSecondsVariant
        // A null file card counts as a failed download; a non-null one goes to onAudioReady with
        // its URI.
        audioDownloadUseCase.downloadAudioCard(audioTrainingData.card, audioSecondsVariant, true) { fileCard ->

            fileCard?.let {
                onAudioReady(fileCard.fileUri)
            } ?: run {
                reportDownloadError()
            }

        }
    }


    private fun reportTrainingStart() {
        // Keeps the start tracked only once per view model, however often playback restarts.
        if (!eventSent) {
            eventSent = true

            // Falls back to offer id 0 and an empty variant list when the card has no offer or no
            // variants.
            audioTrainingData.let { audioData ->
                eventsRepository.trackCardAction(
                    audioData.cardOffer?.id ?: 0L,
                    downloadId.toString(),
                    audioData.card.secondsVariants?.map { it.toString() } ?: listOf()
                )
            }
        }
    }

    private fun reportDownloadError() {
        ErrorReporter.report(ConnectException("Cannot download audio card id:" + audioTrainingData.card.id))
        downloadErrorEvent.call()
    }

    private fun startPlayback() {
        reportTrainingStart()
        playerState.postValue(PlayerManager.PlayerState.PLAY)
    }

    fun onPlayToggle(paused: Boolean) {
        if (finished) return

        if (paused) {
            playerState.postValue(PlayerManager.PlayerState.PAUSED)
        }

        // Once tracking has been sent the toggle only raises notReadyEvent; before that it starts
        // the training.
        if (eventSent) {
            notReadyEvent.call()
        } else {
            startTraining()
        }

    }

    fun startTraining() {
        trainingTrackingUseCase.onAudioTrainingStarted(audioTrainingData)
        trainingStartedEvent.call()
    }

    fun onPlaybackDone() {
        finished = true
        playerState.postValue(PlayerManager.PlayerState.DONE)
    }

    fun finishTraining() {
        trainingTrackingUseCase.onAudioTrainingCompleted(audioTrainingData)
        trainingFinishedEvent.postValue(audioTrainingData)
    }

    fun init() {
        titleEvent.postValue(audioTrainingData.card.title)
        playerState.postValue(PlayerManager.PlayerState.PAUSED)
        downloadAudio(audioTrainingData.secondsVariant)
    }

    fun onPauseStateChanged(paused: Boolean) {
        if (finished) return

        // While the audio is still downloading an unpause is dropped; onAudioReady starts playback
        // itself when the file arrives.
        if (audioReady && !paused) {
            startPlayback()
        } else if (paused) {
            playerState.postValue(PlayerManager.PlayerState.PAUSED)
        }
    }

    fun scheduleDelayedEvent() {
        // Each call creates a new Timer whose own thread fires delayedEvent after 1500 ms.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                delayedEvent.call()
            }
        }, 1500)
    }

    companion object
}
