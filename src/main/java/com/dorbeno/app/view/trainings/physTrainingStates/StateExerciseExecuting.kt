/*
 * Runs the one-second timer of an exercise segment inside the physical-training state machine and
 * plays gong, countdown and hint audio as the remaining seconds fall. onEnter sets up the screen
 * buttons, picks a holding or dynamic ExerciseFlow from the step offer and restores a
 * TrainingSelection shared through the controller, then either finishes the segment or calls
 * startRound. startRound asks the flow to play an opening sound, and the flow's completion calls
 * onSegmentWillStart, which schedules tick every 1000 ms. tick counts controller.repetition up
 * toward the offer's duration and ends the segment through the end gong's callback, which starts
 * another round or side, or moves to a finishing state. onExit records how much of the current
 * second is left, so the next entry resumes the timer with that delay.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.net.Uri
import android.view.View
import app.trainings.state.TrainingSelection
import com.dorbeno.app.R
import com.dorbeno.app.data.repository.downloadertask.AudioCacheTask
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.isFalse
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.general.ActionButtonView
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.PhysTrainingToastView
import com.dorbeno.app.view.trainings.ToastMessage
import com.dorbeno.app.view.trainings.UriPlaybackItem
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class StateExerciseExecuting(stateController: PhysTrainingStateController) :
    PhysTrainingState(stateController) {
    /**
     * Chosen in onEnter from the step offer's isHolding flag; it must be set before startRound,
     * onSegmentFinished or onExit use it.
     */
    private lateinit var exerciseFlow: ExerciseFlow
    /**
     * Per-exercise scratch data shared through controller.getService; it holds the hint window
     * (startIndex, endIndex) and the last queued audio, so a re-entered state can bind that audio
     * again.
     */
    private lateinit var savedData: TrainingSelection
    /**
     * Replaced in onSegmentWillStart and set to null when the countdown reaches zero or the state
     * exits; the scheduled task checks for null before each tick.
     */
    private var timer: Timer? = Timer()
    /**
     * Wall-clock time of the latest tick, used by onExit to work out how much of the current
     * second is left.
     */
    private var lastTickTime: Long = 0


    /**
     * How a segment begins: startSegment plays an opening sound, continueSegment resumes (next
     * true) or restarts (next false) an interrupted segment, and stop releases the flow's own
     * resources on exit.
     */
    interface ExerciseFlow {
        fun startSegment(fileName: String)
        fun continueSegment(next: Boolean)
        fun stop()
    }

    /**
     * Passed as onClick references in onEnter; the view argument is ignored.
     */
    private fun onPauseClick(view: View) = pauseExercise()
    private fun onSkipClick(view: View) = skipExercise()
    private fun onMotionCoachClick(view: View) = launchMotionCoach()
    private fun onTouchPanelTapped(view: View) = handleTouchPanelEvent()

    fun handleTouchPanelEvent() {
        controller.view?.showIntroVideo()
    }

    /**
     * Runs on the java.util.Timer background thread. Remaining seconds are duration minus
     * repetition; with no step offer, duration falls back to repetition, which gives 0 and stops
     * the timer. For example, duration 45 after 39 ticks gives 6, which plays the end gong.
     */
    private fun tick() {
        lastTickTime = System.currentTimeMillis()
        controller.repetition++
        updateRightButton(true)

        val duration = controller.getStepOffer()?.duration ?: controller.repetition
        val seconds = duration - controller.repetition

        // A missing hint or cache entry leaves the duration null, which configureSegmentTiming
        // treats as having no hint slot.
        val exercise = controller.currentHint?.getMediaUri()?.let { AudioCacheTask.getCachedData(it) }
        // Order matters: configureSegmentTiming may set endIndex to Int.MAX_VALUE, and
        // trackSavedSecond needs that value in the same tick to record startIndex.
        configureSegmentTiming(seconds, exercise?.duration)
        trackSavedSecond(seconds)

        val end = savedData.endIndex
        // Branches are checked top down, so a hint due at the same second takes priority over the
        // gong or a countdown and returns early.
        when {
            end != null && seconds == end -> {
                // Play the hint audio once the saved second is reached.
                controller.currentHint?.let {
                    // When the hint ends, endIndex is cleared, so the next tick's
                    // configureSegmentTiming computes a new slot from the seconds remaining at
                    // that point.
                    playUri(exercise?.fileUri) {
                        controller.incrementAttemptCount()
                        savedData.endIndex = null
                    }
                }
                return
            }


            // The gong's completion calls onSegmentFinished on whatever state the controller holds
            // at that moment.
            seconds == 6 -> playBodyAudioAsset(
                "exercise-end-gong-",
                500
            ) { controller.state.onSegmentFinished() }
            // Countdown cues are checked one second before each ten-second mark; playCountdown may
            // still skip them.
            seconds == 11 -> playCountdown("10s-left-", seconds)
            seconds == 21 -> playCountdown("20s-left-", seconds)
            seconds == 31 -> playCountdown("30s-left-", seconds)
            seconds == 41 -> playCountdown("40s-left-", seconds)
            seconds == 51 -> playCountdown("50s-left-", seconds)
            // At zero remaining, the timer is cancelled and nulled so the scheduled task stops
            // calling tick.
            seconds == 0 -> {
                controller.view?.setPaused(false)
                timer?.cancel()
                timer = null
            }
        }
    }

    private fun pauseExercise() {
        changeState(ExerciseActiveState(controller))
    }


    private fun updateView() {
        controller.view?.showLoading()
    }

    private fun skipExercise() {
        changeState(StateExerciseSkipping(controller))
    }

    private fun launchMotionCoach() {
        controller.reportHoldingProgress()
    }

    private fun playBodyAudioAsset(
        fileName: String,
        time: Long = 0,
        action: (() -> Unit)? = null
    ) {
        queueAudioSegment(
            UriGenerator.createMediaUri(
                UriGenerator.MediaType.AUDIO_ASSET,
                UriGenerator.MediaFolder.BODY,
                fileName
            ),
            time,
            action
        )
    }

    /**
     * Plays the cue only when startIndex (0 if unset) is at least the remaining seconds. For
     * example, startIndex 38 allows the 31, 21 and 11 cues but not 41 or 51. With startIndex
     * unset, no cue plays.
     */
    private fun playCountdown(bodyFileName: String, remainingSeconds: Int) {
        val start = savedData.startIndex ?: 0
        if (start >= remainingSeconds) {
            playBodyAudioAsset(bodyFileName, 700)
        }
    }

    /**
     * A null URI queues nothing, so the end action never runs.
     */
    private fun playUri(uri: Uri?, action: (() -> Unit)? = null) {
        uri?.let { queueAudioSegment(it, 0, action) }
    }

    /**
     * Storing the item in savedData.selectedTraining lets onEnter bind it again after the state is
     * re-entered.
     */
    private fun queueAudioSegment(uri: Uri, position: Long, action: (() -> Unit)?) {
        val audio = UriPlaybackItem(uri = uri, position = position, onEnd = action)
        savedData.selectedTraining = audio
        controller.view?.run {
            bindTrainingActivity(audio)
        }
    }

    override fun onStop() {
        changeState(ExerciseActiveState(controller))
    }

    /**
     * The flow and the shared data are both lateinit, so they are assigned before any call below
     * that uses them.
     */
    override fun onEnter(oldState: PhysTrainingState) {
        val motionCoachEnabled = controller.isMotionCoachAvailable
        controller.view?.apply {
            // The motion-coach button is included only when the controller reports it available;
            // listOfNotNull drops the null otherwise.
            val viewIds = listOfNotNull(
                R.id.loop_video,
                R.id.left_action_button,
                R.id.second_left_action_button,
                R.id.right_action_button,
                if (motionCoachEnabled) R.id.second_right_action_button else null,
                R.id.cancel_button,
                R.id.touch_panel,
            ).toTypedArray()

            // Every button is created disabled; the mute toggle passes its state to the view.
            setTimerListener(
                EduScreenState(
                    viewIds = viewIds,
                    buttonOne = EduScreenState.ButtonConfig(
                        iconRes = R.drawable.phys_exercise_pause,
                        textRes = R.string.generic__action__pause,
                        sizeType = ActionButtonView.SizeType.BIG,
                        onClick = ::onPauseClick,
                        isEnabled = false
                    ),
                    buttonTwo = EduScreenState.ButtonConfig(
                        iconRes = R.drawable.phys_exercise_cross,
                        labelRes = R.string.exercise__body__action__cancel_training,
                        isEnabled = false
                    ),
                    buttonThree = EduScreenState.ButtonConfig(
                        iconRes = R.drawable.phys_exercise_skip,
                        textRes = R.string.exercise__body__action__skip_exercise,
                        onClick = ::onSkipClick,
                        isEnabled = false
                    ),
                    buttonFive = EduScreenState.ButtonConfig(
                        textRes = R.string.exercise__label__remaining,
                        isTextEnabled = true,
                        sizeType = ActionButtonView.SizeType.BIG,
                        isEnabled = false
                    ),
                    buttonSix = EduScreenState.ButtonConfig(
                        iconRes = R.drawable.motion_coach,
                        textRes = R.string.motion_tracking__action__launch_motion_coach,
                        onClick = ::onMotionCoachClick,
                        isEnabled = false
                    ),
                    clickListener = ::onTouchPanelTapped,
                    flagsConfig = EduScreenState.FlagsConfig(
                        flagOne = true
                    ),
                    toggleCallback = EduScreenState.ToggleCallback {
                        controller.view?.setMuted(it)
                    }
                )
            )
        }

        val exerciseOffer = controller.getStepOffer()
        // Holding exercises use HoldingExerciseFlow; anything else, including a missing offer,
        // uses DynamicExerciseFlow.
        exerciseFlow = when (exerciseOffer?.physExercise?.isHolding) {
            true -> HoldingExerciseFlow()
            else -> DynamicExerciseFlow()
        }
        // Reuses the TrainingSelection stored under this class if there is one; otherwise it
        // creates and stores a new one. Its values survive leaving and re-entering this state
        // until onExerciseFinished clears it.
        savedData = (controller.getService(javaClass) as? TrainingSelection) ?: TrainingSelection().apply {
            saveData(this)
        }

        updateRightButton(false)
        controller.getStepOffer()?.let {
            // Seeks the loop video to the elapsed whole seconds; for example, repetition 12 starts
            // it at 12000 ms.
            controller.view?.tryToLoadLoopVideo(it, controller.repetition * 1_000L)
        }
        savedData.selectedTraining?.let {
            controller.view?.bindActivity(it)
        }
        // A segment that had already counted up to its full duration when the state was left is
        // finished at once, not restarted.
        if (controller.repetition == controller.getStepOffer()?.duration) {
            onSegmentFinished()
        } else {
            startRound()
        }

    }

    override fun onExit(newState: PhysTrainingState) {
        exerciseFlow.stop()

        // Stores the part of the current second not yet run. For example, a last tick 300 ms ago
        // gives 700. A value outside 0..1000, such as when no tick has run and lastTickTime is 0,
        // becomes 0.
        val diff = 1000 - (System.currentTimeMillis() - lastTickTime)
        controller.timeStamp = if (diff < 0 || diff > 1000) 0L else diff
        timer?.cancel()
        timer = null

        controller.view?.setPaused(false)
        controller.view?.hideControls()
    }

    override fun onSegmentFinished() {
        // Finishes when the exercise is one-sided or its second side (controller.isHolding) is
        // running, and the round counter has reached numRepetitions. For example, numRepetitions 3
        // with lastStepIndex 2 gives 3 >= 3. Without numRepetitions, the comparison always holds.
        if (
            ((controller.getStepOffer()?.physExercise?.isTwoSided != true)||(controller.isHolding)) &&
            controller.lastStepIndex + 1 >= (controller.getStepOffer()?.numRepetitions
                ?: controller.lastStepIndex)
        ) {
            // Completed all repetitions of the exercise
            controller.getStepOffer()?.physExercise?.let {
                controller.view?.setDuration(it.id)
            }

            onExerciseFinished()
        } else {
            startRound()
        }
    }

    override fun onExerciseFinished() {
        // Clears the shared selection and sets isReady, so the next exercise's first startRound
        // gets past the readiness check.
        saveData(null)
        controller.isReady = true

        changeState(
            when {
                controller.isFinished -> StateTrainingFinishing(controller)
                else -> StateExerciseFinishing(controller)
            }
        )
    }

    /**
     * The flows call this once their opening sound or sync is done; it starts or restarts the
     * one-second timer.
     */
    override fun onSegmentWillStart() {
        // The start time is recorded only at the very start of the first side.
        if (controller.repetition == 0 && !controller.isHolding)
            controller.getStepOffer()?.physExercise?.let {
                controller.view?.setStartTime(it.id)
            }

        val duration = controller.getStepOffer()?.duration ?: controller.repetition
        val seconds = duration - controller.repetition
        AppLogger.log("Holding. Timer starts " + seconds)


        if (controller.getStepOffer()?.physExercise?.isHolding != true ) {
            controller.view?.setPaused(true);
        } else {
            controller.view?.finishExercise();
        }

        // A fresh segment drops any delay left over from onExit, so its first tick fires at once;
        // a resumed segment waits the stored remainder.
        if (controller.repetition == 0)
            controller.timeStamp = 0

        // The previous timer is cancelled first; two live timers would each advance repetition
        // every second.
        timer?.cancel();
        timer = Timer()

        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Reads the outer timer field, so a run that starts after the field was nulled
                // skips tick.
                if (timer == null)
                    return;
                tick();
            }
        }, controller.timeStamp ,1000
        )
    }

    private fun playSegment(fileName: String) {
        exerciseFlow.startSegment(fileName)
    }

    /**
     * Chooses between opening a new round, resuming a running segment, or moving on to the next
     * side or round once a segment is complete.
     */
    private fun startRound() {
        AppLogger.log("Holding. startRound. Current position " + controller.repetition)
        var fileName = "exercise-start-gong-"
        if (controller.repetition < 1) {
            // isReady is cleared when a round opens, so a second call at repetition 0 restarts
            // that segment through the flow instead of opening another round.
            if (!controller.isReady) {
                exerciseFlow.continueSegment(false)
                return;
            }

            controller.isReady = false
            // lastStepIndex counts rounds started; onSegmentFinished compares it with
            // numRepetitions.
            controller.lastStepIndex++

            controller.view?.startExercise()
            controller.view?.seekTo(0)

            // Two-sided exercises open with the change-start gong; in the English locale, the v2-
            // variant is picked at random half of the time.
            if (controller.getStepOffer()?.physExercise?.isTwoSided.isTrue()) {
                fileName = "exercise-change-start-gong-${
                    if (Utils.currentLocale().language == "en" && Random().nextBoolean()) "v2-" else ""
                }"
            }
            playSegment(fileName)
        } else {
            if (controller.repetition != controller.getStepOffer()?.duration) {
                exerciseFlow.continueSegment(true)
                return;
            }

            // At full duration, the hint window and repetition are reset before the next side or
            // round begins.
            controller.view?.onComplete()
            savedData.endIndex = null
            savedData.startIndex = null
            controller.repetition = 0
            AppLogger.log("Holding. resetRepetition. Current position " + controller.repetition)

            // After the first side of a two-sided exercise, isHolding marks the second side, the
            // view is muted, a change-sides toast is shown and the side cue is picked from
            // sideType.
            if (controller.getStepOffer()?.physExercise?.isTwoSided.isTrue() && !controller.isHolding) {
                updateRightButton(true)
                controller.run {
                    isHolding = true
                    controller.view?.setMuted(true)
                    controller.view?.setStateListener(ToastMessage(PhysTrainingToastView.Type.CHANGE_SIDES))
                    val sideFileName =
                        when (controller.getStepOffer()?.physExercise?.sideType) {
                            "two-sided-arms" -> "exercise-change-arm-male-"
                            "two-sided-legs" -> "exercise-change-leg-male-"
                            else -> "exercise-change-side-male-"
                        }
                    playSegment(sideFileName)
                }
            } else {
                // Otherwise a new round opens: the counter advances, the second-side flag is
                // cleared and the toast receives lastStepIndex + 1.
                controller.run {
                    lastStepIndex++
                    isHolding = false
                    controller.view?.setStateListener(
                        ToastMessage(PhysTrainingToastView.Type.NEXT_ROUND, controller.lastStepIndex + 1)
                    )
                    playSegment(fileName)
                }
            }
        }
        // Reached only by paths that did not return early; where needed, the flows'
        // continueSegment calls updateView itself.
        updateView()
    }

    /**
     * Sends the view the elapsed seconds and the total duration, using 0 when there is no step
     * offer.
     */
    private fun updateRightButton(progressVisible: Boolean) {
        val stepOffer = controller.getStepOffer()
        val duration = controller.getStepOffer()?.duration ?: 0
        val isOneSided = stepOffer?.physExercise?.isTwoSided.isFalse()
        val round = controller.lastStepIndex
        val showSkip = isOneSided || !controller.isHolding
        controller.view?.setRightButtonProgress(
            controller.repetition,
            duration,
            progressVisible,
        )
    }

    /**
     * When no hint slot fits (endIndex is Int.MAX_VALUE), records startIndex two seconds below the
     * current remaining time, once per segment. For example, 40 remaining gives 38.
     */
    private fun trackSavedSecond(seconds: Int) {
        val end = savedData.endIndex
        when {
            savedData.startIndex == null -> {
                if (end == Int.MAX_VALUE) {
                    savedData.startIndex = seconds - 2
                }
            }
        }
    }

    /**
     * Runs only while endIndex is null. A null hint duration disables the slot with Int.MAX_VALUE,
     * and a zero duration only increments the attempt count. Otherwise the hint is placed five
     * seconds ahead, provided that point exceeds the hint length plus 11 seconds. For example, an
     * 8000 ms hint gives 19; at 40 remaining, 35 > 19 sets endIndex to 35, while at 20 remaining,
     * 15 gives Int.MAX_VALUE.
     */
    private fun configureSegmentTiming(seconds: Int, duration: Long?) {
        if (savedData.endIndex != null) {
            return
        }
        if (duration == null) {
            savedData.endIndex = Int.MAX_VALUE

        } else if (duration == 0L) {
            controller.incrementAttemptCount()

        } else {
            val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(duration) + 11
            val endSeconds = seconds - 5
            savedData.endIndex = when {
                endSeconds > durationSeconds -> endSeconds
                else -> Int.MAX_VALUE
            }
        }
    }

    /**
     * Syncs a holding exercise's opening audio with the video. It waits until both
     * controller.pauseId and controller.resumeId are known, then offsets the audio start and the
     * view pause by their difference, using its own Timer.
     */
    inner class HoldingExerciseFlow : ExerciseFlow {
        private var timer: Timer? = Timer()

        override fun startSegment(fileName: String) {
            AppLogger.log("Holding. ----")
            AppLogger.log("Holding. startPlayerAndStartSegmentOnEnd " + fileName)
            calculateLengthAndStart(fileName)
        }

        override fun continueSegment(next: Boolean) {
            AppLogger.log("Holding. continueSegment " + next)
            if (next) {
                controller.view?.setStateListener(ToastMessage(PhysTrainingToastView.Type.HOLD_POSITION))
                controller.state.onSegmentWillStart()

                updateView()
            } else {
                // Without next, the segment restarts from the stored sessionLabel; if none is
                // stored, the timer starts directly with the hold toast.
                controller.sessionLabel?.let { calculateLengthAndStart(it) } ?: run {
                    controller.view?.setStateListener(ToastMessage(PhysTrainingToastView.Type.HOLD_POSITION))
                    controller.state.onSegmentWillStart()
                }
            }
        }

        /**
         * After this the flow's timer is null, so later schedule calls in tryToStartExercise do
         * nothing; at repetition 0 the view is also completed and its controls hidden.
         */
        override fun stop() {
            AppLogger.log("Holding. exit")

            timer?.cancel()
            timer = null
            controller.view?.resume()

            if (controller.repetition == 0) {
                controller.view?.onComplete()
                controller.view?.hideControls()
            }
        }

        /**
         * Stores the label so continueSegment(false) can redo the sync, and registers callbacks
         * only for values not yet known; each callback and the direct call end in
         * tryToStartExercise.
         */
        private fun calculateLengthAndStart(sessionLabel: String) {
            AppLogger.log("Holding. calculateLengthAndStart ")
            controller.sessionLabel = sessionLabel
            if (controller.pauseId == null) {
                controller.view?.loadVideo(sessionLabel, {
                    controller.pauseId = it
                    tryToStartExercise(sessionLabel)
                })
            }
            if (controller.resumeId == null) {
                controller.view?.setProgressListener {
                    controller.resumeId = it
                    tryToStartExercise(sessionLabel)
                }
            }
            tryToStartExercise(sessionLabel)
        }

        private fun tryToStartExercise(fileName: String) {

            val audio = controller.pauseId
            val video = controller.resumeId
            AppLogger.log("Holding. tryToStartExercise " + fileName + ". Audio duration: " + audio + " video Duration: " + video)

            // Proceeds only when both values are present, so whichever call arrives last does the
            // work.
            if(controller.pauseId == null || controller.resumeId == null) return;

            // For example, pauseId 5000 and resumeId 3000 give 2000: the audio starts now and the
            // view pauses after 2000 ms. Values of 3000 and 5000 give -2000: the view pauses now
            // and the audio starts after 2000 ms. A difference of 0 takes the second branch with
            // no wait.
            val delay = controller.pauseId!! - controller.resumeId!!
            AppLogger.log("Holding. Audio delay: " + delay)
            when {
                delay > 0 -> {
                    // When the audio ends, the view is unpaused, the hold toast is shown and the
                    // tick timer starts.
                    playBodyAudioAsset(fileName, 0, {

                        controller.view?.setPaused(false)
                        controller.view?.setStateListener(ToastMessage(PhysTrainingToastView.Type.HOLD_POSITION))
                        controller.state.onSegmentWillStart()
                    })
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            controller.view?.setPaused(true)
                        }
                    }, delay)
                }

                else -> {
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            playBodyAudioAsset(fileName, 0, {
                                controller.view?.setPaused(false)
                                controller.view?.setStateListener(ToastMessage(PhysTrainingToastView.Type.HOLD_POSITION))
                                controller.state.onSegmentWillStart()
                           })
                        }
                    }, Math.abs(delay))

                    controller.view?.setPaused(true)
                }
            }
        }
    }

    /**
     * Plays the opening sound and starts the tick timer when it ends, with no sync and no
     * resources of its own.
     */
    inner class DynamicExerciseFlow : ExerciseFlow {


        override fun startSegment(fileName: String) {
            playBodyAudioAsset(fileName, 0) {
                controller.state.onSegmentWillStart()
            }
        }

        /**
         * Resuming restarts the timer, while a restart request (next false) only refreshes the
         * view and starts no timer.
         */
        override fun continueSegment(next: Boolean) {
            if(next) {
                controller.state.onSegmentWillStart()
            }
            updateView()
        }

        override fun stop() {
            // Nothing to do
        }
    }

}
