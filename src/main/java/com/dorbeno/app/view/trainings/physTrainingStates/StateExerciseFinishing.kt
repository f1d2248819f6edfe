/*
 * Shows the screen that follows a finished exercise step, with Continue, pause/resume and bookmark
 * buttons and a one-second countdown before the training moves on. onEnter loads or creates the
 * StepState kept by the controller, draws the screen, then either plays the round-finished audio
 * or shows the last frame, and starts the countdown unless the step is paused. A Timer thread and
 * the Continue button both take the lock on this object, and finishHandled lets only one of them
 * run onExerciseFinished per entry. onExerciseFinished passes null to saveData and then picks the
 * next state from exitRequested, which onLoadingFinished sets.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.net.Uri
import android.view.View
import com.dorbeno.app.R
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.view.general.ActionButtonView
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.PhysTrainingToastView
import com.dorbeno.app.view.trainings.ToastMessage
import com.dorbeno.app.view.trainings.UriPlaybackItem
import java.util.Timer
import java.util.TimerTask
import app.trainings.state.StepState

internal class StateExerciseFinishing(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {
    /**
     * Countdown value at which the prepare-round audio plays, set by the loadVideo callback; 0
     * means it never plays.
     */
    private var prepareAudioSecond: Int = 0
    private lateinit var prepareAudioUri: Uri
    private var countdownTimer: Timer? = null
    /**
     * Shared with the timer thread: progress is the seconds left and counts down, and shown is
     * true while the countdown is paused.
     */
    private lateinit var savedData: StepState
    /**
     * Set only by onLoadingFinished, and read when the step ends to choose the next state.
     */
    private var exitRequested: Boolean = false
    private lateinit var oldState: PhysTrainingState
    /**
     * Reset on each onEnter and set by whichever of Continue or the timer finishes first.
     */
    private var finishHandled: Boolean = false

    // Countdown length in seconds
    private fun roundDuration(data: StepState): Int =
        if (data.isLastStep) 30 else 5

    /**
     * onResume calls this again, so everything here is redrawn from savedData without resetting
     * progress.
     */
    override fun onEnter(oldState: PhysTrainingState) {
        this.oldState = oldState
        finishHandled = false
        savedData = loadSavedData()

        controller.view?.stopVideo()
        controller.view?.setTimerListener(
            EduScreenState(
                visibleViews = arrayOf(
                    R.id.last_frame_image,
                    R.id.overlay_big,
                    R.id.cancel_button,
                    R.id.right_action_button,
                    R.id.second_right_action_button,
                    R.id.third_right_action_button,
                    R.id.rounds_completed_text,
                    R.id.rounds_container
                ),
                cancelButton = EduScreenState.ActionButton(
                    iconRes = R.drawable.phys_exercise_cross,
                    textRes = R.string.exercise__body__action__cancel_training,
                    highlighted = false
                ),
                rightActionButton = EduScreenState.ActionButton(
                    largeIconRes = R.drawable.phys_exercise_skip_full,
                    labelRes = R.string.generic__action__continue,
                    sizeType = ActionButtonView.SizeType.BIG,
                    onClickListener = View.OnClickListener { onContinue() }
                ),
                secondRightActionButton = EduScreenState.ActionButton(
                    iconRes = if (savedData.shown) R.drawable.phys_exercise_play else R.drawable.phys_exercise_pause,
                    labelRes = if (savedData.shown) R.string.generic__action__resume else R.string.generic__action__pause,
                    onClickListener = View.OnClickListener { togglePause() }
                ),
                thirdRightActionButton = EduScreenState.ActionButton(
                    iconRes = R.drawable.phys_exercise_bookmark,
                    labelRes = R.string.exercise__body__action__favorite,
                    onClickListener = View.OnClickListener { toggleFavorite() }
                ),
                roundsInfo = EduScreenState.RoundsInfo(
                    savedData.stepIndex,
                    savedData.exerciseCount,
                    savedData.repsCount,
                    savedData.restSeconds
                )
            )
        )

        controller.resetRepetition()

        val exerciseId = savedData.exerciseId
        if (exerciseId != null) {
            // The bookmark button shows whether the exercise is bookmarked; it is not updated when
            // the step has no exercise id.
            controller.view?.setButtonsEnabled(controller.isBookmarked(exerciseId.toLong()), true)
        }

        if (savedData.isLastStep) {
            prepareRoundAudio()
        }

        // Only a fresh entry on the last step, with progress still at the full 30, plays the
        // finished-round audio; a resumed entry shows the last frame. For example, stepIndex 2
        // gives the prefix "finished-round-3-".
        if (savedData.isLastStep && savedData.progress == roundDuration(savedData)) {
            val uri = UriGenerator.createMediaUri(
                UriGenerator.MediaType.AUDIO_ASSET,
                UriGenerator.MediaFolder.BODY,
                "finished-round-" + (savedData.stepIndex + 1) + "-")
            playAudio(uri)
        } else {
            showLastFrame()
        }

        // When paused, no timer runs and the toast and button are drawn once at the saved progress
        // without animation.
        if (!savedData.shown) {
            startCountdown()
        } else {
            updateProgress(savedData.progress, true)
        }
    }

    override fun onResume() {
        onEnter(oldState)
    }

    private fun loadSavedData(): StepState {
        // Data found here means this step was entered before, for example before a resume, so it
        // is reused as is.
        var result = controller.getService(javaClass) as? StepState

        // Only the first entry builds new data at full duration, stores it and advances the step,
        // so a later resume does not advance again.
        if (result == null) {
            result = StepState(controller)
            result.progress = roundDuration(result)
            saveData(result)
            controller.advanceStep()
        }

        return result
    }

    private fun showLastFrame() {
        val uri = savedData.mediaUri
        if (uri != null) {
            controller.view?.attachActivity(
                UriPlaybackItem(uri)
            )
        }
    }

    private fun playAudio(uri: Uri) {
        controller.view?.bindTrainingActivity(
            UriPlaybackItem(uri)
        )
        // Saved so that showLastFrame attaches this same uri the next time it runs.
        savedData.mediaUri = uri
    }

    private fun prepareRoundAudio() {
        // Round index 0 gives "prepare-round-1-".
        val mediaNamePrefix = "prepare-round-" + (controller.currentRoundIndex + 1) + "-"
        prepareAudioUri = UriGenerator.createMediaUri(
            UriGenerator.MediaType.AUDIO_ASSET,
            UriGenerator.MediaFolder.BODY,
            mediaNamePrefix
        )

        // The callback keeps the seconds part of the value: 65000 gives 65000 % 60000 / 1000 = 5.
        controller.view?.loadVideo(mediaNamePrefix) { l -> prepareAudioSecond = (l % 60000 / 1000).toInt() }
    }

    private fun onContinue() {
        // Same lock as the timer task, so a click that comes at the moment the countdown expires
        // cannot finish the step twice.
        synchronized(this) {
            if (finishHandled) {
                return
            }
            finishHandled = true
            stopTimer()
            onExerciseFinished()
        }
    }

    private fun togglePause() {
        // Flipping to true pauses the countdown. Flipping to false shows the frame again and
        // restarts the countdown from the saved progress.
        savedData.shown = !savedData.shown
        controller.view?.setSoundEnabled(savedData.shown)

        if (savedData.shown) {
            stopTimer()
        } else {
            showLastFrame()
            startCountdown()
        }
    }

    override fun onExerciseFinished() {
        // Once the data is cleared, the next entry to this state builds new data and advances the
        // step.
        saveData(null)
        controller.view?.release()

        var newState: PhysTrainingState? = null
        // After an exit request, a later round resumes the exercise, round 0 goes to the paused
        // state, and with no request the next exercise intro follows.
        if (exitRequested) {
            if (controller.currentRoundIndex > 0) {
                resumeExercise()
                return
            }
            newState = ExercisePausedState(controller)
        } else {
            newState = ExerciseIntroState(controller)
        }

        changeState(newState)
    }

    private fun resumeExercise() {
        var newState: PhysTrainingState? = null
        // A lastStepIndex of 0 or more resumes in the active state; otherwise execution starts
        // over.
        if (controller.lastStepIndex >= 0) {
            newState = ExerciseActiveState(controller)
        } else {
            newState = StateExerciseExecuting(controller)
        }

        changeState(newState)
    }

    private fun startCountdown() {
        // The countdown needs the next step's offer. Without one, the error is logged, training
        // ends and no timer starts.
        val cardOffer = controller.getStepOffer();
        if (cardOffer != null) {
            controller.view?.showStepOffer(
                cardOffer,
                controller.currentStepIndex,
                controller.stepCount,
                controller.currentRoundIndex,
                controller.roundCount
            )
        } else {
            ErrorReporter.logError(IllegalStateException(
                "next step is not valid: cardOffer: ${controller.cardId}, currentStepInRoundIndex: ${controller.currentStepInRoundIndex}"))
            controller.trainingFlow.finishTraining()
            return
        }

        // Cancels any earlier timer so that repeated onEnter or resume calls never leave two
        // timers ticking.
        countdownTimer?.cancel()
        countdownTimer = Timer()
        // The first tick runs at once, then one runs every 1000 ms on the Timer's own thread.
        countdownTimer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    synchronized(this@StateExerciseFinishing) {
                        // stopTimer may have cleared the timer while this tick was waiting for the
                        // lock.
                        if (countdownTimer == null) {
                            return
                        }

                        // With progress 5, ticks draw 5, 4, 3, 2, 1 and 0, and the seventh tick,
                        // about six seconds in, finishes the step.
                        if (savedData.progress >= 0) {
                            updateProgress(savedData.progress, false)
                        } else {
                            countdownTimer?.cancel()
                            countdownTimer = null
                            // Blocks a later Continue click from finishing the step a second time.
                            finishHandled = true
                            onExerciseFinished()
                        }

                        savedData.progress -= 1
                    }
                }
            },
            0, 1000
        )
    }

    override fun onExit(newState: PhysTrainingState) {
        stopTimer()
    }

    private fun stopTimer() {
        countdownTimer?.cancel()
        countdownTimer = null

        // Stopping the countdown also hides the controls, both on pause and on exit.
        controller.view?.hideControls()
    }

    override fun onStop() {
        stopTimer()
    }

    private fun toggleFavorite() {
        val exerciseId = savedData.exerciseId
        if (exerciseId != null) {
            // Flips the stored bookmark and updates the button to match.
            val value = !controller.isBookmarked(exerciseId.toLong())
            controller.putBookmark(exerciseId.toLong(), value)
            controller.view?.setButtonsEnabled(value, true)
        }
    }

    private fun updateProgress(progress: Int, instant: Boolean) {
        // A step counts as skipped when its completion has a skip reason.
        val skipped = if (savedData.stepCompleted?.skipReason != null) true else false

        // The toast type depends on whether this is the last step and whether it was skipped, and
        // it shows the step number counted from 1.
        controller.view?.setStateListener(
            ToastMessage(
                if (savedData.isLastStep && skipped) {
                    PhysTrainingToastView.Type.ROUND_COMPLETED_WITH_SKIPPED_TEXT
                } else if (savedData.isLastStep) {
                    PhysTrainingToastView.Type.ROUND_COMPLETED
                } else if (skipped) {
                    PhysTrainingToastView.Type.EXERCISE_SKIPPED
                } else {
                    PhysTrainingToastView.Type.EXERCISE_COMPLETED
                },
                savedData.stepIndex + 1,
                progress,
                true
            )
        )

        val roundDuration = roundDuration(savedData)
        // The elapsed count: a duration of 30 and progress 25 give 5.
        val progressLeft = roundDuration - progress

        // Instant redraws set the button without animation.
        controller.view?.setRightButtonProgress(progressLeft, roundDuration, !instant)

        if (!instant && savedData.isLastStep) {
            // Plays only on live ticks of the last step. For example, with a value of 12 it plays
            // when the countdown reaches 12.
            if (prepareAudioSecond != 0 && progress == prepareAudioSecond) {
                playAudio(prepareAudioUri)
            }
        }
    }

    override fun onLoadingFinished() {
        // Only sets the flag; the next state is chosen when the step finishes.
        exitRequested = true
    }

}
