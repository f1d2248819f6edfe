/*
 * Drives the physical-training screen: it hands the training data to StateControllerUseCase,
 * receives that controller's callbacks through PhysTrainingStateMachine, and turns them into
 * SingleEventLiveData events that the screen observes. For each offered step it marks itself
 * LOADING and downloads the body video and the body-loop video through VideoDownloadUseCase. It
 * then waits for three flags (body, loop and audio); once all are true it becomes LOADED and calls
 * the controller's skip(). Screen actions such as pausing, resuming or ending map onto single
 * controller calls, and start, progress and completion are reported to TrainingTrackingUseCase
 * with the current training data. setPhysTrainingData must run before init() and before any
 * tracking callback, because the data field is lateinit.
 */
package com.dorbeno.app.view.trainings

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.dorbeno.app.model.PhysStepOffer
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.VideoDownloadUseCase
import com.dorbeno.app.usecase.phystrainning.StateControllerUseCase
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingState
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingStateMachine
import java.io.File

class PhysTrainingViewModel(
    private val stateController: StateControllerUseCase,
    private val videoDownload: VideoDownloadUseCase,
    private val trainingTracking: TrainingTrackingUseCase
) : ViewModel(), PhysTrainingStateMachine {

    // Public LiveData exposures
    val stepStarted = SingleEventLiveData<StepBounds>()
    val videoReady = SingleEventLiveData<StepFileInfo>()
    val nextStepOffer = SingleEventLiveData<PhysStepOffer>()
    val exitEvent = SingleEventLiveData<Unit>()
    val pauseEvent = SingleEventLiveData<Unit>()
    val resumeEvent = SingleEventLiveData<Unit>()
    val uiManagerEvent = SingleEventLiveData<EduScreenState>()
    val loadingState = SingleEventLiveData<Boolean>()
    val bodyLoopReady = SingleEventLiveData<StepFileInfo>()
    val stepProgress = SingleEventLiveData<StepTimestamp>()
    val progressEvent = SingleEventLiveData<ProgressData>()
    val mutedState = SingleEventLiveData<Boolean>()
    val controlsState = SingleEventLiveData<PlaybackOptions>()
    val replayEvent = SingleEventLiveData<Unit>()
    val skipEvent = SingleEventLiveData<Unit>()
    val fullscreenState = SingleEventLiveData<Boolean>()
    val toastEvent = SingleEventLiveData<ToastMessage>()
    val finishedEvent = SingleEventLiveData<CompletionResult>()
    val completionEvent = SingleEventLiveData<FinishData>()
    val busyState = SingleEventLiveData<Boolean>()
    val positionEvent = SingleEventLiveData<Long>()
    val rewindEvent = SingleEventLiveData<Unit>()
    val forwardEvent = SingleEventLiveData<Unit>()
    val retryEvent = SingleEventLiveData<Unit>()
    val nextEvent = SingleEventLiveData<Unit>()
    val subTitleEvent = SingleEventLiveData<ProgressData2>()
    val audioStartEvent = SingleEventLiveData<UriPlaybackItem>()
    val audioPlayingEvent = SingleEventLiveData<Boolean>()
    val audioFinishedEvent = SingleEventLiveData<Unit>()
    val stopEvent = SingleEventLiveData<Unit>()
    val audioRetryEvent = SingleEventLiveData<Long>()
    val tickEvent = SingleEventLiveData<Unit>()
    val replayStartEvent = SingleEventLiveData<Unit>()
    val audioQueuedEvent = SingleEventLiveData<UriPlaybackItem>()
    val progressPairEvent = SingleEventLiveData<Pair<Long, Int>>()

    /**
     * JvmName renames the generated setter so it does not clash on the JVM with the explicit
     * setPhysTrainingData below. Reading the field before either setter runs throws
     * UninitializedPropertyAccessException.
     */
    @set:JvmName("assignPhysTrainingData")
    lateinit var physTrainingData: PhysTrainingData

    /**
     * Read through on every access, so it reflects the controller's state at that moment rather
     * than a stored copy.
     */
    val controllerState: PhysTrainingState
        get() = stateController.getState()

    /**
     * Renamed for the same JVM clash with setAudioUri. attachActivity and bindActivity compare
     * items against this uri, so while it is null only items whose uri is also null match.
     */
    @set:JvmName("assignAudioUri")
    var audioUri: Uri? = null
    /**
     * Single-use listener for the pending position. setPendingPosition drops it after any call,
     * and setProgressListener stores it only when no position is pending.
     */
    var positionCallback: ((Long) -> Unit)? = null

    /**
     * Holds the loop duration from setLoopDuration until a listener asks for it; updateLoading
     * resets it to null at the start of each step.
     */
    private var pendingPosition: Long? = null
    /**
     * Readiness flags for the current step. downloadBody clears body and audio, downloadLoop
     * clears loop, and checkAllLoaded acts only when all three are true.
     */
    private var bodyLoaded: Boolean = false
    private var bodyLoopLoaded: Boolean = false
    private var audioLoaded: Boolean = false
    /**
     * INIT until the first step, LOADING from showStepOffer, and LOADED once all three flags are
     * true; isPlaying reports true only for LOADED.
     */
    private var state: State = State.INIT
    private var dataMissing: Boolean = false

    private fun saveTrainingData(data: PhysTrainingData) {
        stateController.loadData(data)
    }

    private fun startPlayback() {
        stateController.skip()
    }

    /**
     * Runs after every flag change. Example: after showStepOffer, the body and loop downloads
     * finishing still leave audio false, so nothing happens until markAudioLoaded sets LOADED and
     * calls skip(). Any later setter call made while all three are still true calls skip() again.
     */
    private fun checkAllLoaded() {
        if (bodyLoaded && bodyLoopLoaded && audioLoaded) {
            state = State.LOADED
            startPlayback()
        }
    }

    /**
     * Drops any pending position and its listener before posting the flag, so a new step never
     * hands out the previous step's loop duration.
     */
    private fun updateLoading(loading: Boolean) {
        setPendingPosition(null)
        loadingState.postValue(loading)
    }

    /**
     * A null speed finishes the controller instead of setting a counter; onExerciseFinished relies
     * on this default.
     */
    fun applyPlaybackSpeed(speed: Int? = null) {
        if (speed == null) {
            stateController.finish()
        } else {
            stateController.setCounter(speed)
        }
    }

    // ─── PhysTrainingStateMachine interface ──────────────────────────────────

    override fun attachActivity(audioData: UriPlaybackItem) {
        // Posts true only when the item's uri equals the stored audioUri; any other item is
        // ignored.
        if (audioData.uri == audioUri) {
            audioPlayingEvent.postValue(true)
        }
    }

    override fun setStateListener(toastMessage: ToastMessage) {
        toastEvent.postValue(toastMessage)
    }

    /**
     * This and several callbacks below only call clear() on one event and post nothing.
     */
    override fun showLoading() {
        replayStartEvent.clear()
    }

    override fun hideLoading() {
        exitEvent.clear()
    }

    override fun showIntroVideo() {
        replayEvent.clear()
    }

    /**
     * Reports completion to tracking first, then posts the finish data paired with the training
     * data's cardOffer.
     */
    override fun setVideoCallback(finishData: FinishData) {
        trainingTracking.onPhysTrainingCompleted(physTrainingData)
        finishedEvent.postValue(
            CompletionResult(finishData, physTrainingData.cardOffer)
        )
    }

    override fun startExercise() {
        skipEvent.clear()
    }

    override fun setMuted(fullscreen: Boolean) {
        fullscreenState.postValue(fullscreen)
    }

    fun markAudioLoaded() {
        setAudioLoaded(true)
    }

    override fun finishExercise() {
        nextEvent.clear()
    }

    /**
     * A file that is already downloaded moves the controller on through showErrorScreen; otherwise
     * the body is fetched again with needShowVideo set.
     */
    fun onVideoReady(videoData: StepFileInfo) {
        if (videoData.isDownloaded) {
            showErrorScreen()
        } else {
            downloadBody(videoData.step, true)
        }
    }

    override fun bindActivity(audioData: UriPlaybackItem) {
        if (audioUri == audioData.uri) {
            audioQueuedEvent.postValue(audioData)
        }
    }

    /**
     * Clears the body and audio flags before the request, so the step cannot reach LOADED until
     * this download and markAudioLoaded both finish. On failure the controller is moved on with
     * next(); on success the file is posted with needShowVideo, and isFullVideo also posts the
     * step as the next offer.
     */
    fun downloadBody(step: PhysStepOffer, needShowVideo: Boolean = false, isFullVideo: Boolean = false) {
        setBodyLoaded(false)
        setAudioLoaded(false)
        videoDownload.downloadVideo(step.physExercise.mediaFile, UriGenerator.MediaFolder.BODY, object : Callback<File> {
            override fun error(message: String?, throwable: Throwable?) {
                showErrorScreen()
            }

            override fun onSuccess(data: File) {
                videoReady.postValue(StepFileInfo(data, step, needShowVideo))
                if (isFullVideo) nextStepOffer.postValue(step)
                setBodyLoaded(true)
            }
        })
    }

    override fun setSoundEnabled(enabled: Boolean) {
        mutedState.postValue(enabled)
    }

    /**
     * Clears only the loop flag. With the default arguments a finished loop is posted as (file,
     * step, true, 0). A failure calls next() on the controller, as a failed body download does.
     */
    fun downloadLoop(step: PhysStepOffer, alreadyFromExternalApp: Boolean = true, startPositionMs: Long = 0L) {
        setBodyLoopLoaded(false)
        videoDownload.downloadVideo(step.physExercise.mediaFile, UriGenerator.MediaFolder.BODY_LOOP, object : Callback<File> {
            override fun error(message: String?, throwable: Throwable?) {
                showErrorScreen()
            }

            override fun onSuccess(data: File) {
                bodyLoopReady.postValue(StepFileInfo(data, step, alreadyFromExternalApp, startPositionMs))
                setBodyLoopLoaded(true)
            }
        })
    }

    /**
     * If a position is pending, the callback runs at once with it and is not stored, and the
     * pending value stays. Otherwise the callback waits for setPendingPosition. Example:
     * setLoopDuration(8000) followed by setProgressListener(cb) calls cb(8000) immediately.
     */
    override fun setProgressListener(callback: (Long) -> Unit) {
        val pending = pendingPosition
        if (pending == null) {
            positionCallback = callback
        } else {
            callback.invoke(pending)
        }
    }

    /**
     * Moves the controller on with next(); both download failures and some video results end up
     * here.
     */
    fun showErrorScreen() {
        stateController.next()
    }

    override fun setTimerListener(uiManager: EduScreenState) {
        uiManagerEvent.postValue(uiManager)
    }

    /**
     * Reads back uiManagerEvent's current value instead of keeping its own copy.
     */
    override fun getTimerListener(): EduScreenState? = uiManagerEvent.value

    /**
     * Has three cases. A result from an external app downloads the loop from position 0. A file
     * that is not downloaded only turns loading off, which also drops the pending position. A
     * downloaded file moves the controller on.
     */
    fun handleVideoResult(alreadyFromExternalApp: Boolean, videoData: StepFileInfo) {
        if (alreadyFromExternalApp) {
            downloadLoop(videoData.step, true, 0L)
        } else if (!videoData.isDownloaded) {
            updateLoading(false)
        } else {
            showErrorScreen()
        }
    }

    fun endSession() {
        stateController.start()
    }

    /**
     * Reports the resume with the controller's current time before clearing completionEvent.
     */
    fun completeTraining() {
        trainingTracking.onPhysTrainingResumed(stateController.getTime(), physTrainingData)
        completionEvent.clear()
    }

    fun resetSession() {
        stateController.reset()
    }

    fun previousStep() {
        stateController.pause()
    }

    /**
     * When the controller is not running, only a retry with value 1 is posted. When it is running,
     * the audio counts as playing only if its uri matches audioUri.
     */
    fun queueAudio(audioData: UriPlaybackItem) {
        if (!stateController.isRunning()) {
            audioRetryEvent.postValue(1L)
        } else {
            attachActivity(audioData)
        }
    }

    fun setAudioLoaded(loaded: Boolean) {
        audioLoaded = loaded
        checkAllLoaded()
    }

    override fun loadVideo(audioFileName: String, callback: (Long) -> Unit) {
        stateController.observeTime(audioFileName, callback)
    }

    fun setBodyLoaded(loaded: Boolean) {
        bodyLoaded = loaded
        checkAllLoaded()
    }

    override fun seekTo(position: Long) {
        positionEvent.postValue(position)
    }

    fun setBodyLoopLoaded(loaded: Boolean) {
        bodyLoopLoaded = loaded
        checkAllLoaded()
    }

    override fun setDuration(time: Long) {
        trainingTracking.onPhysTrainingStarted(time, physTrainingData)
    }

    override fun tryToLoadLoopVideo(currentStepInRound: PhysStepOffer, time: Long) {
        stepProgress.postValue(StepTimestamp(currentStepInRound, time))
    }

    override fun isPlaying(): Boolean {
        return state == State.LOADED
    }

    fun applyState(state: StateControllerUseCase.State) {
        stateController.setState(state)
    }

    override fun release() {
        audioFinishedEvent.clear()
    }

    /**
     * Stores the position, hands a non-null value to a waiting listener, and always drops that
     * listener so it fires at most once. Passing null, as updateLoading does, clears both without
     * invoking anything.
     */
    fun setPendingPosition(position: Long?) {
        pendingPosition = position
        if (position != null) {
            positionCallback?.invoke(position)
        }
        positionCallback = null
    }

    override fun setButtonsEnabled(audioEnabled: Boolean, videoEnabled: Boolean) {
        controlsState.postValue(PlaybackOptions(audioEnabled, videoEnabled))
    }

    fun resumePlayback() {
        stateController.stop()
    }

    override fun resume() {
        tickEvent.clear()
    }

    fun pausePlayback() {
        stateController.resume()
    }

    override fun stopVideo() {
        forwardEvent.clear()
    }

    /**
     * Does nothing after onTrainingDataMissing. The listener is registered before the data is
     * handed over, so the controller already has this view model when it receives the data;
     * physTrainingData must be set by then.
     */
    fun init() {
        if (dataMissing) return
        stateController.setStateListener(this)
        saveTrainingData(physTrainingData)
    }

    override fun setRightButtonProgress(current: Int, total: Int, flag: Boolean) {
        progressEvent.postValue(ProgressData(current, total, flag))
    }

    override fun bindTrainingActivity(audioData: UriPlaybackItem) {
        audioStartEvent.postValue(audioData)
    }

    /**
     * Sets LOADING, drops the pending position and posts the step before starting the downloads.
     * Those downloads clear all three flags at their start, so reaching LOADED needs both new
     * downloads plus markAudioLoaded.
     */
    override fun showStepOffer(nextStep: PhysStepOffer, bodyPartId: Int, muteType: Int, startIdx: Int, endIdx: Int) {
        state = State.LOADING
        updateLoading(true)
        stepStarted.postValue(StepBounds(nextStep, bodyPartId, muteType, startIdx, endIdx))
        downloadBody(nextStep)
        downloadLoop(nextStep)
    }

    override fun showCompletion() {
        pauseEvent.clear()
    }

    override fun setPaused(paused: Boolean) {
        busyState.postValue(paused)
    }

    /**
     * Counts of zero or below are dropped: (5000, 0) posts nothing, while (5000, 2) posts the
     * pair.
     */
    override fun updateProgress(time: Long, count: Int) {
        if (count > 0) {
            progressPairEvent.postValue(Pair(time, count))
        }
    }

    fun setPhysTrainingData(physTrainingData: PhysTrainingData) {
        this.physTrainingData = physTrainingData
    }

    fun setAudioUri(audioUri: Uri?) {
        this.audioUri = audioUri
    }

    // The names the screen calls these by: delayed audio starts as queued audio does, pausing the
    // screen stops the state, a finished motion-coach exercise finishes the step, and the loop's
    // length is the pending position.
    fun startDelayedAudio(audioData: UriPlaybackItem) = queueAudio(audioData)

    /**
     * Resets the controller's session through resetSession.
     */
    fun skipStep2() = resetSession()

    fun onExerciseFinished() = applyPlaybackSpeed()

    fun setLoopDuration(duration: Long) = setPendingPosition(duration)

    /**
     * Marks that the screen got no training data, so init() loads nothing.
     */
    fun onTrainingDataMissing() {
        dataMissing = true
    }

    /**
     * Stops the loop video and the audio, as leaving the executing state does.
     */
    override fun pause() {
        setPaused(false)
        hideControls()
    }

    override fun skipStep() {
        stopEvent.clear()
    }

    override fun setStartTime(time: Long) {
        trainingTracking.onPhysTrainingProgress(time, physTrainingData)
    }

    /**
     * Passes the time and skip reason, together with the training data, to the session-saved
     * tracking call.
     */
    override fun showMessage(time: Long, skipReason: String) {
        trainingTracking.onSessionSaved(time, skipReason, physTrainingData)
    }

    override fun setSessionListener(subTitle: ProgressData2) {
        subTitleEvent.postValue(subTitle)
    }

    override fun retryLoad() {
        resumeEvent.clear()
    }

    override fun showOffer(currentStepInRound: PhysStepOffer) {
        nextStepOffer.postValue(currentStepInRound)
    }

    override fun hideControls() {
        audioPlayingEvent.postValue(false)
    }

    override fun onComplete() {
        rewindEvent.clear()
    }

    override fun reset() {
        retryEvent.clear()
    }

    /**
     * LOADING and LOADED are set only in showStepOffer and checkAllLoaded.
     */
    enum class State { INIT, LOADED, LOADING }
}
