/*
 * Turns camera frames into pose bodies, counts repetitions or held seconds toward a configured
 * goal, and publishes counts, audio URLs, screen texts, corrections and the end of the session
 * through LiveData. init must run first, because it assigns the lateinit config and version that
 * every other method reads, and it starts the loading of audio and screen texts. processImage then
 * runs once per frame: it converts the image, infers a body and classifies it through
 * SharedKccEvaluation. observeCounting subscribes to the shared state stream three times: for
 * reset signals, for counting, and for corrections. The first two subscriptions share disposables
 * and the correction subscription is held apart in correctionDisposable, so it can be stopped near
 * the goal while counting goes on.
 */
package com.dorbeno.kcc.viewmodel

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.Image
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ExerciseExecutionConfig
import app.config.SessionConfig
import app.config.StartExerciseAudios
import app.texts.ExerciseScreenTexts
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.kcc.domain.model.tracking.ProgressType
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.domain.usecase.CountdownLabelResolver
import com.dorbeno.kcc.domain.usecase.GetBodyPositionConfigUseCase
import com.dorbeno.kcc.domain.usecase.GetCameraConfigUseCase
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.HoldRepeatLabelResolver
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.LatencyMonitor
import com.dorbeno.shared.kcc.SharedKccEvaluation
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersion
import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.LoopedTriggerPattern
import correction.CorrectionEvent
import correction.DetectorExecutionStateWithBodyAndCorrections
import com.badoo.reaktive.rxjavainterop.asRxJava3Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlin.random.Random
import ui.ErrorLogger
import userprefs.SetFirstTimeUserUseCase

/**
 * All collaborators come in through the constructor, and no state is loaded until init is called.
 */
class ExerciseViewModel(
    private val convertImageToBitmapUseCase: ImageToBitmapUseCase,
    private val inferPoseModelUseCase: InferPoseModelTFLiteUseCase,
    private val devSharedPrefs: SharedPreferences,
    private val getSpokenTextsByKeyUseCase: GetSpokenTextsByKeyUseCase,
    private val audioPlayerHistory: AudioPlayer,
    private val mapCountAudioUseCase: CountdownLabelResolver,
    private val mapStartAudioUseCase: HoldRepeatLabelResolver,
    private val exerciseRepository: ExerciseRepository,
    private val setFirstTimeUserUseCase: SetFirstTimeUserUseCase,
    private val getTextsForScreenUseCase: LoadScreenUseCase,
    private val getExerciseExecutionConfigUseCase: GetBodyPositionConfigUseCase,
    private val trackingRepository: AnalyticsTracker,
    private val getSessionConfigUseCase: GetCameraConfigUseCase
) : ViewModel() {
    /*
     *   ***  VARIABLES  ***
     */
    var evaluationPaused: Boolean = false

    /**
     * Assigned in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var version: ExerciseVersion
    lateinit var config: ExerciseExecutionConfig // Bundled configuration variables related to this exercise

    /**
     * Assigned only inside the nested spoken-text callbacks in observeCounting, and it is not
     * added to disposables. onRepetitionCounted disposes it once it is assigned; before that
     * there is no correction stream to stop. Clearing or disposing disposables never stops
     * this stream.
     */
    private var correctionDisposable: Disposable? = null // Separate disposable to use in order to dispose only the correction part

    /**
     * These are assigned asynchronously inside the fetch callbacks in loadAudios, so reading them
     * before their callback runs throws.
     */
    lateinit var pauseMovementAudio: Audio
    lateinit var wellDoneAudio: Audio
    lateinit var restartMovementAudio: Audio

    /**
     * Holds the remaining amount (goal minus counted), not the counted amount itself.
     */
    private val _repetitionCount = MutableLiveData<Int>() // Mutable live data
    val repetitionCount get() = _repetitionCount

    private val _previewBitmap = MutableLiveData<Bitmap>()
    val previewBitmap get() =  _previewBitmap

    /**
     * Only filled when the dev_skeleton_preview flag is set.
     */
    private val _skeletonBody = MutableLiveData<Body?>()
    val skeletonBody get() =  _skeletonBody

    private val _sessionFinished = MutableLiveData<Boolean>()
    val sessionFinished get() =  _sessionFinished

    private val _audioTexts = MutableLiveData<StartExerciseAudios>()
    val audioTexts get() =  _audioTexts

    private val _screenTexts = MutableLiveData<ExerciseScreenTexts>()
    val screenTexts get() =  _screenTexts

    /**
     * Holds a recording URL, or null when no count audio applies or the fetched list is empty.
     */
    private val _audioKey = MutableLiveData<String>()
    val audioKey get() =  _audioKey

    /**
     * Fires only for looped exercises, each time the detector state changes to EXECUTING.
     */
    private val _resetSignal = MutableLiveData<Unit>()
    val resetSignal get() =  _resetSignal

    private val _correctionResult = MutableLiveData<CorrectionEvent>()
    val correctionResult get() =  _correctionResult

    /**
     * Holds the state-change and counting subscriptions; finishExercise clears them and onCleared
     * disposes them.
     */
    private val disposables = CompositeDisposable() // RxJava Dispose

    /*
    *   ***  FUNCTIONS  ***
     */

    private fun evaluateSkeleton(body: Body) {
        // Skip bodies with more than 9 isolated joints
        if (body.isolatedJoints.size <= 9 && !evaluationPaused) {
            // When trees is null, no classification happens; the result of classifyBodies is not
            // used here.
            version.exerciseDetectorModel.trees?.let { getModels -> SharedKccEvaluation.classifyBodies(body, getModels) }
        }
    }

    /**
     * Called on the main thread for each count from the counting stream. For example, with a
     * looped goal of 10, count 9 leaves 1 and stops corrections, and count 10 leaves 0 and
     * finishes. With a holding goal of 30, corrections stop from count 25, because 5 are left.
     */
    private fun onRepetitionCounted(count: Int) {
        // A zero count is neither tracked nor announced.
        if (count == 0) return // Don't count repetitions while the counter is still 0

        val remainingReps = config.getGoal() - count

        if (version.isHolding) {
            if (remainingReps <= 5) {
                // Stop evaluation / correction!!
                correctionDisposable?.dispose()
            }
        } else {
            if (remainingReps <= 1) {
                // Stop evaluation / correction!!
                correctionDisposable?.dispose()
            }
        }

        // Read fresh on every count, so tracking uses the current session, physician, kcc id and
        // exercise name.
        val sessionConfig = getSessionConfigUseCase.getCameraConfig()

        trackingRepository.trackProgressInfo(
            Screen.McFlowExerciseWorkout,
            count,
            if (version.isHolding) ProgressType.SECONDS else ProgressType.REPETITIONS,
            config.getGoal(),
            true,
            sessionConfig.getSessionId(),
            sessionConfig.getPhysId()?.toLong(),
            sessionConfig.getKccId()?.toLong(),
            sessionConfig.getExerciseName()
        )

        // Observers receive the remaining amount, e.g. 7 for goal 10 and count 3.
        _repetitionCount.value = remainingReps

        // The count audio is picked from the remaining amount, not from the count.
        playCountAudio(remainingReps)

        if (remainingReps <= 0) {
            // At zero remaining the session ends; by then correctionDisposable has already been
            // disposed if it was assigned, since 0 is under both thresholds.
            finishExercise(sessionConfig)
        }
    }


    /**
     * clear() rather than dispose() stops the state and counting streams but leaves the container
     * usable for new subscriptions. Progress is tracked with the goal as the reached value.
     */
    private fun finishExercise(sessionConfig: SessionConfig) {
        // Stop detecting
        disposables.clear()

        trackingRepository.trackProgress(
            Screen.McFlowExerciseWorkout,
            config.getGoal(),
            if (version.isHolding) ProgressType.SECONDS else ProgressType.REPETITIONS,
            config.getGoal(),
            true,
            sessionConfig.getSessionId(),
            sessionConfig.getPhysId()?.toLong(),
            sessionConfig.getKccId()?.toLong(),
            sessionConfig.getExerciseName()
        )

        // Set is first time user variable to false
        setFirstTimeUserUseCase.setFirstTimeUser(false)

        _sessionFinished.value = true
    }

    /**
     * Starts independent fetches whose callbacks may arrive in any order. audioTexts is set once,
     * after the startMovement fetch (and the repeat/hold fetch when a label exists) returns. An
     * empty result falls back to "" or EMPTY_AUDIO.
     */
    private fun loadAudios() {
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey("startMovement") { startMovement ->
            val repeatHold = mapStartAudioUseCase.resolveLabel(config.getGoal(), version.isHolding)
            // With no label for this goal and type, the repeat/hold audio is left empty instead of
            // being fetched.
            if (repeatHold != null) {
                getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(repeatHold) { repeatOrHold ->
                    _audioTexts.value = StartExerciseAudios(
                        startMovementAudio = startMovement.firstOrNull()?.recordingUrl ?: "",
                        introAudio = version.exerciseAudio?.recordingUrl ?: "",
                        repeatOrHoldAudio = repeatOrHold.firstOrNull()?.recordingUrl ?: ""
                    )
                }
            } else {
                _audioTexts.value = StartExerciseAudios(
                    startMovementAudio = startMovement.firstOrNull()?.recordingUrl ?: "",
                    introAudio = version.exerciseAudio?.recordingUrl ?: "",
                    repeatOrHoldAudio = ""
                )
            }
        }
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey("rating_star_5") {
            wellDoneAudio = it.firstOrNull() ?: EMPTY_AUDIO
        }
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey("focusOnScreen") {
            // When several phrasings exist, one is picked at random so repeated prompts vary.
            pauseMovementAudio = it.randomOrNull(Random) ?: EMPTY_AUDIO
        }

        // Holding and looped exercises use different restart phrasings.
        val restartKey = if (version.isHolding) "reStartMovementHolding" else "reStartMovementLooped"
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(restartKey) {
            restartMovementAudio = it.randomOrNull(Random) ?: EMPTY_AUDIO
        }

    }

    private fun loadTexts() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; a non-success
        // result leaves screenTexts unset.
        viewModelScope.launch {
            // Fully qualified because the tracking Screen is imported under the same name.
            val params = Pair(KaiaCoreCorrection.language.locale.language, com.dorbeno.shared.kcc.domain.model.screen.Screen.Exercise)
            val result = getTextsForScreenUseCase(params)
            if (result is UseCaseResult.Success) {
                _screenTexts.value = result.getSuccessDataOrNull() as ExerciseScreenTexts
            }
        }
    }

    /**
     * Compares only the execution state, so frames that differ only in body or corrections are
     * dropped by distinctUntilChanged.
     */
    private fun isSameDetectorState(a: DetectorExecutionStateWithBodyAndCorrections, b: DetectorExecutionStateWithBodyAndCorrections) =
        a.detectorExecutionState == b.detectorExecutionState

    /**
     * Maps the remaining amount to a spoken-text key; for example, a label for 3 remaining is
     * fetched and its first recording URL is published.
     */
    private fun playCountAudio(count: Int) {
        val uri = mapCountAudioUseCase.resolveLabel(
            count,
            version.isHolding
        )
        if (uri != null) {
            getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(uri) { audios ->
                _audioKey.value = audios.firstOrNull()?.recordingUrl
            }
        } else {
            // Publishing null tells observers that there is no count audio for this value.
            _audioKey.value = null
        }
    }

    private fun publishDevImage(bitmap: Bitmap) {
        // The flag is read on every frame; postValue is used because this may run off the main
        // thread.
        if (devSharedPrefs.getBoolean("dev_image_preview", false)) {
            _previewBitmap.postValue(bitmap)
        }
    }

    private fun publishDevSkeleton(body: Body) {
        if (devSharedPrefs.getBoolean("dev_skeleton_preview", false)) {
            _skeletonBody.postValue(body)
        }
    }

    /*
    *   ***  PUBLIC FUNCTIONS  ***
     */

    fun processImage(image: Image?, rotationInDegrees: Int) {
        // A null frame produces no output and no latency mark.
        if (image == null) return

        // Convert to bitmap
        val bitmap = convertImageToBitmapUseCase.convertToBitmap(image, rotationInDegrees) ?: return
        // The preview is published before inference, so it updates even when no body is found.
        publishDevImage(bitmap)

        // Infer pose skeleton model
        val body = inferPoseModelUseCase.inferPose(bitmap, version.isLandscape) ?: return
        evaluateSkeleton(body)

        publishDevSkeleton(body)

        // Marked only for frames that produced a body; the early returns skip it.
        LatencyMonitor.mark(LatencyMonitor.DurationFormat.FramesPerSecond)
    }

    fun init() {
        // Throws NullPointerException when no body position config is available.
        config = getExerciseExecutionConfigUseCase.getBodyPositionConfig()!!
        version = exerciseRepository.version

        // Both loaders read config and version, so they must run after the two assignments above.
        loadAudios()
        loadTexts()
    }

    /**
     * Must be called after init. The same stateUpdates source feeds the reset subscription, the
     * counting stream and the correction stream.
     */
    fun observeCounting() {
        val triggerPattern = version.triggerPattern
        val stateUpdates = if (triggerPattern is HoldingTriggerPattern) {
            SharedKccEvaluation.evaluateHoldingState(triggerPattern, SharedKccEvaluation.getAlternateBodyStream())
        } else if (triggerPattern is LoopedTriggerPattern) {
            SharedKccEvaluation.evaluateLoopedState(triggerPattern, SharedKccEvaluation.getAlternateBodyStream())
        } else {
            // Throws IllegalStateException for any other pattern type.
            error("unknown trigger pattern")
        }

        // Subscribes on the computation scheduler and delivers on the main thread, as
        // LiveData.value requires.
        disposables += stateUpdates.asRxJava3Observable()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged(::isSameDetectorState)
            .subscribeBy(
                onError = { ErrorLogger.e(it) },
                onNext = { state -> if (state.detectorExecutionState == DetectorExecutionState.EXECUTING && !version.isHolding) { _resetSignal.value = Unit } })

        // Count exercise state changes and control the correction based on the amount of given reps
        val countingStream = stateUpdates.let { observable ->
            SharedKccEvaluation.countExercise(config.getGoal(), version.triggerPattern, observable)
        }

        // The correction stream is built only after both synonym lists have arrived, so for a
        // short time after this call corrections cannot yet be stopped.
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(GetSpokenTextsByKeyUseCase.Key.BETTER_SYNONYM.key) { betterAudios ->
            getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(GetSpokenTextsByKeyUseCase.Key.GREAT_SYNONYM.key) { greatAudios ->
                val correctionEventsDisposable = SharedKccEvaluation.createCorrectionStream(
                    betterAudios = betterAudios,
                    perfectAudios = greatAudios,
                    threshold = if (version.isHolding) CORRECTION_SAMPLE_HIGH else CORRECTION_SAMPLE_LOW,
                    executionStateWithBodyAndCorrectionsObservable = stateUpdates,
                    counterObservable = countingStream,
                    audioPlayerHistory = audioPlayerHistory
                ).asRxJava3Observable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { ErrorLogger.e(it) },
                        onNext = { correction -> _correctionResult.value = correction }
                    )
                // Kept outside disposables so that onRepetitionCounted can stop corrections near
                // the goal without stopping counting.
                correctionDisposable = correctionEventsDisposable
            }
        }

        // Counting disposable
        disposables += countingStream.asRxJava3Observable()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ErrorLogger.e(it) },
                onNext = { repCount -> onRepetitionCounted(repCount.count) }
            )
    }

    /**
     * Disposes both containers, so no callback reaches LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        // Dispose the RxJava disposables to avoid memory leaks
        disposables.dispose()
        correctionDisposable?.dispose()
    }

    private companion object {
        /**
         * Fallback used when a spoken-text fetch returns an empty list.
         */
        private val EMPTY_AUDIO = Audio("", "")
        private const val CORRECTION_SAMPLE_LOW = 2 // For untimed trigger patterns
        private const val CORRECTION_SAMPLE_HIGH = 4 // For timed trigger patterns
    }

}
