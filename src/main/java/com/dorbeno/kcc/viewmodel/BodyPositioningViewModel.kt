/*
 * Turns camera frames and phone tilt readings into guidance for getting a user into an exercise's
 * start position, exposed as LiveData for the UI. init must run first: it stores the exercise,
 * starts tilt updates, subscribes to the shared distance-state stream and loads the distance
 * detector with its classifier in the background. Distance states set the distanceIncorrect gate
 * and pick spoken hints. analyseImage then validates the pose only while that gate is open, and a
 * correct pose starts a 1.5 s hold timer that reports progress and finally timeoutFired.
 */
package com.dorbeno.kcc.viewmodel

import android.media.Image
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.domain.usecase.GetBodyPositionConfigUseCase
import com.dorbeno.kcc.domain.usecase.GetConfigValueUseCase
import com.dorbeno.kcc.domain.usecase.GetDetectorsUseCase
import com.dorbeno.kcc.domain.usecase.GetExerciseListUseCase
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.AngleRanges
import com.dorbeno.kcc.domain.usecase.tiltangle.Debouncer
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase
import com.dorbeno.shared.kcc.SharedKccEvaluation
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.BodyPositioningDetectorModel
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorType
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersion
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionState
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionValidatorResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.badoo.reaktive.rxjavainterop.asRxJava3Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The use cases are kept as given and called from the tilt callback, frame analysis, the distance
 * stream and init.
 */
class BodyPositioningViewModel(
    private val convertImageToBitmapUseCase: ImageToBitmapUseCase,
    private val inferPoseModelUseCase: InferPoseModelTFLiteUseCase,
    private val getSpokenTextsByKeyUseCase: GetSpokenTextsByKeyUseCase,
    private val getPhoneAngleUpdatesUseCase: GetPhoneAngleUpdatesUseCase,
    private val isBodyPosTiltAngleValidUseCase: AngleRanges,
    private val isInvalidAngleAboveThreshold: Debouncer,
    private val getBodyDetectorsUseCase: GetDetectorsUseCase,
    private val getExerciseExecutionConfigUseCase: GetBodyPositionConfigUseCase,
    private val getDecisionClassifierUseCase: GetExerciseListUseCase,
    private val getExerciseBodyPositionConfigUseCase: GetConfigValueUseCase
) : ViewModel() {

    /**
     * Tracks whether holdTimer is counting, so repeated correct frames do not restart it.
     */
    private var timerActive = false
    private var currentState: BodyPositionState = BodyPositionState.UNKNOWN
    private var distanceDetector: BodyPositioningDetectorModel? = null
    /**
     * Set true on reaching correct distance and false on TOO_FAR or TOO_CLOSE, so SLIGHTLY_* hints
     * play only until the user has once stood at the right distance.
     */
    private var hintDismissed = false

    /**
     * Fraction of the hold elapsed, e.g. 600 ms left of 1500 gives (1500 - 600) / 1500 = 0.6.
     */
    private fun computeProgress(millisUntilFinished: Long): Float {
        return (HOLD_DURATION_MS - millisUntilFinished).toFloat() / HOLD_DURATION_MS
    }

    val progress = MutableLiveData<Float>()
    val timeoutFired = MutableLiveData<Boolean>()
    val spokenText = MutableLiveData<String>()
    val timerActiveState = MutableLiveData<Boolean>()
    val unlockedEvent = MutableLiveData<Unit>()
    /**
     * Must be set by init before tilt updates or frames arrive, since both read its isLandscape
     * flag.
     */
    private lateinit var exercise: ExerciseVersion
    /**
     * Starts true, so analyseImage does no pose validation until the stream first reports
     * CORRECT_DIST.
     */
    private var distanceIncorrect = true
    private val disposables = CompositeDisposable()
    /**
     * Changes only here and in resetPromptTimer; playing a hint does not update it.
     */
    private var lastPromptTime=System.currentTimeMillis()
    private fun onAngleUpdated(angle: Float) {
        // Validity depends on orientation, as landscape exercises pass a different flag to the
        // range check.
        val isValid = isBodyPosTiltAngleValidUseCase.isInRange(angle,exercise.isLandscape)
        // The debouncer decides from the sequence of validity results whether to emit; a single
        // reading does not post unlockedEvent unless shouldTrigger says so.
        val shouldEmit = isInvalidAngleAboveThreshold.shouldTrigger(isValid)

        if (shouldEmit) {
            unlockedEvent.postValue(Unit)
        }
    }

    private fun onPositionStateChanged(state: BodyPositionState) {
        when (state) {
            BodyPositionState.TOO_FAR -> {
                // A clear distance error stops any running hold, so progress must start over once
                // the user is back in place.
                if (timerActive) {
                    cancelHoldTimer()
                }
                playStaticAudio("userPositionUnlockHintTooFar")
                // Re-arms the softer SLIGHTLY_FAR and SLIGHTLY_CLOSE hints after a clear distance
                // error.
                hintDismissed = false
            }
            BodyPositionState.SLIGHTLY_FAR -> {
                if (hintDismissed.not()) {
                    playStaticAudio("userPositionUnlockHintTooFar")
                }
            }
            BodyPositionState.TOO_CLOSE -> {
                if (timerActive) {
                    cancelHoldTimer()
                }
                playStaticAudio("userPositionUnlockHintTooClose")
                hintDismissed = false
            }
            BodyPositionState.SLIGHTLY_CLOSE -> {
                if (hintDismissed.not()) {
                    playStaticAudio("userPositionUnlockHintTooClose")
                }
            }
            // Other states, CORRECT_DIST among them, play nothing here.
            BodyPositionState.UNKNOWN -> {
                playStaticAudio("userPositionUnlockHintGeneral")
            }
            else -> Unit
        }
    }
    private fun showDeviationHint(result: BodyPositionValidatorResult.Incorrect?) {
        // A null result plays no hint; deviation types other than WRONG_TURN and UNKNOWN are also
        // silent.
        result?.let { incorrect ->
            when (incorrect.deviationType) {
                BodyPositionValidatorResult.DeviationType.WRONG_TURN -> {
                    playStaticAudio("userPositionUnlockHintTurnBody")
                }
                BodyPositionValidatorResult.DeviationType.UNKNOWN -> {
                    playStaticAudio("userPositionUnlockHintGeneral")
                }
                else -> {}
            }
        }
    }

    fun resetPromptTimer() {
        lastPromptTime = System.currentTimeMillis()
    }

    // Hints are only played once more than 5 s have passed since the prompt timer was last reset.
    private fun playStaticAudio(key: String) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastPromptTime > 5000L) {
            // The lookup is asynchronous, and only the first returned text's recording URL is
            // posted; an empty list posts nothing.
            getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(key) { texts ->
                texts.firstOrNull()?.let { spokenText.postValue(it.recordingUrl) }
            }
        }
    }
    private fun startHoldTimer() {
        if (!timerActive) {
            // Guards against restarting an already running countdown. After onFinish, timerActive
            // stays true, so the timer is not started again until cancelHoldTimer runs.
            holdTimer.start()
        }
        timerActive = true
        timerActiveState.postValue(timerActive)
    }

    private fun cancelHoldTimer() {
        // Safe to call when nothing is running; it still posts false, so the UI always ends up in
        // the inactive state.
        holdTimer.cancel()
        timerActive = false
        timerActiveState.postValue(timerActive)
    }

    val poseResult = MutableLiveData<Body>()

    /**
     * Ticks every 10 ms for a smooth progress value; posting keeps delivery valid from the timer
     * thread.
     */
    private val holdTimer = object : CountDownTimer(HOLD_DURATION_MS.toLong(), 10) {
        override fun onTick(millisUntilFinished: Long) {
            progress.postValue(computeProgress(millisUntilFinished))
        }

        override fun onFinish() {
            timeoutFired.postValue(true)

        }
    }


    fun analyseImage(image: Image?, rotation: Int) {
        // A null image, a failed bitmap conversion or a failed inference ends the frame silently.
        image?.let { planeProxy ->
            val bitmap = convertImageToBitmapUseCase.convertToBitmap(planeProxy, rotation)
            if (bitmap == null) return

            val bodyObject = inferPoseModelUseCase.inferPose(bitmap, exercise.isLandscape) ?: return

            // Frames whose body has more than nine isolated joints are dropped before anything is
            // posted or validated.
            if (bodyObject.isolatedJoints.size > 9) return
            poseResult.postValue(bodyObject)

            // Runs only after init has loaded a detector whose classifier trees are set.
            distanceDetector?.trees?.let { trees ->
                SharedKccEvaluation.classifyBodiesWithDetector(
                    body = bodyObject,
                    classifier = trees,
                    detectorType = DetectorType.DISTANCE_DETECTOR
                )
            }
            if(distanceIncorrect.not()){
                // Copies the start-position anchors with a fixed 0.15 tolerance on both axes and
                // leaves the exercise's own anchors unchanged.
                val anchors  =  exercise.startPosition.anchors.map {
                    it.copy(
                        toleranceX = 0.15,
                        toleranceY = 0.15) }
                // flip receives whether the hold timer is running. This call is strict, and every
                // non-correct outcome cancels the hold.
                when (val result = SharedKccEvaluation.validateBodyPosition(
                    body = bodyObject,
                    flip = timerActive,
                    jointPositions = anchors,
                    strict = true
                )) {
                    is BodyPositionValidatorResult.Correct -> {
                        startHoldTimer()
                    }
                    is BodyPositionValidatorResult.Incorrect -> {
                        showDeviationHint(result)
                        cancelHoldTimer()
                    }
                    else -> {
                        // The remaining result types play no hint, because showDeviationHint
                        // ignores null.
                        showDeviationHint(null)
                        cancelHoldTimer()
                    }
                }
            }

        }
    }
    private suspend fun determineClassifier(detectorModel: BodyPositioningDetectorModel) {

        // Looks up the classifier by the detector's Android weights URL; on failure, trees keeps
        // its previous value.
        val result = getDecisionClassifierUseCase(detectorModel.androidModelWeightsUrl)
        if(result is UseCaseResult.Success){
            detectorModel.trees = result.getSuccessDataOrNull()
        }
    }

    fun init(exerciseVersion: ExerciseVersion) {
        this.exercise = exerciseVersion
        // Runs after exercise is assigned, because onAngleUpdated reads it.
        getPhoneAngleUpdatesUseCase.startUpdates(::onAngleUpdated)
        val bodyDistanceStateUpdates = SharedKccEvaluation.evaluateBodyPositionDistance(SharedKccEvaluation.getDefaultBodyStream())
        // Subscribed once per init; disposed in onCleared.
        disposables += bodyDistanceStateUpdates.asRxJava3Observable()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = { output ->
                    if(output.state==BodyPositionState.CORRECT_DIST){
                        // At correct distance the pose gate opens and distance hints go quiet; any
                        // other state closes the gate and may play a hint.
                        distanceIncorrect=false
                        currentState=output.state
                        hintDismissed=true
                    }else{
                        distanceIncorrect=true
                        onPositionStateChanged(output.state)
                    }

                }
            )
        getExerciseBodyPositionConfigUseCase.getConfigKey()
        val executionConfig=  getExerciseExecutionConfigUseCase.getBodyPositionConfig()
        // Without a config, no detector loads, and classification in analyseImage never runs.
        if(executionConfig==null){
            Timber.e("Unable to load exercise execution config")
        }else{
            viewModelScope.launch {

                when (
                    val result = getBodyDetectorsUseCase(
                        Pair(
                            executionConfig.getExerciseId(),
                            executionConfig.getExerciseVersion(),
                        )
                    )

                ) {
                    is UseCaseResult.Success -> {
                        // Takes the DISTANCE_DETECTOR entry from the returned map. If that entry
                        // is absent, distanceDetector stays null and no classifier is fetched.
                        distanceDetector =
                            result.getSuccessDataOrNull()!![DetectorType.DISTANCE_DETECTOR]
                        distanceDetector?.let {
                            determineClassifier(it)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCleared() {
        // Stops sensor updates, drops the distance subscription and cancels the countdown, so no
        // further values are posted after the ViewModel is cleared.
        getPhoneAngleUpdatesUseCase.stopUpdates()
        disposables.dispose()
        holdTimer.cancel()
        super.onCleared()
    }
    private companion object {
        /**
         * Hold length in milliseconds, used both as the timer duration and as the progress
         * denominator.
         */
        const val HOLD_DURATION_MS = 1500
    }
}
