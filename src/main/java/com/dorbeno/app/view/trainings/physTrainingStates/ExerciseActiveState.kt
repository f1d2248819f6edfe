/*
 * Sets up the training screen for an exercise that is loaded but not running, and routes each of
 * its buttons to the next step. On entry it gives the view one EduScreenState that lists the views
 * taking part and sets how each button looks and what it calls. It then loads the loop video, sets
 * the bookmark flag and sends progress. Resume, skip and instructions each call changeState with a
 * new PhysTrainingState, favorite toggles the bookmark in place, and motion coach only calls the
 * controller. Every view call goes through the nullable controller.view, so it is skipped when no
 * view is attached.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.view.View
import com.dorbeno.app.R
import com.dorbeno.app.view.general.ActionButtonView
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.EduScreenState.ButtonConfig
import com.dorbeno.app.view.trainings.ProgressData2

internal class ExerciseActiveState(stateController: PhysTrainingStateController):
    PhysTrainingState(stateController) {

    override fun onEnter(oldState: PhysTrainingState) {
        // When this is false the if yields null, and listOfNotNull drops it, so the second right
        // button's id is left out of buttonIds.
        val isMotionCoachAvailable = controller.isMotionCoachAvailable

        controller.view?.run {
            setTimerListener(
                EduScreenState(
                    buttonIds = listOfNotNull(
                        R.id.loop_video,
                        R.id.left_action_button,
                        R.id.second_left_action_button,
                        R.id.third_left_action_button,
                        R.id.right_action_button,
                        if (isMotionCoachAvailable) {
                            R.id.second_right_action_button
                        } else {
                            null
                        },R.id.third_right_action_button,
                        R.id.overlay_big,
                        R.id.exercise_title,
                        R.id.subtitle,
                        R.id.cancel_button).toTypedArray(),
                    cancelButton = ButtonConfig(
                        drawable = R.drawable.phys_exercise_cancel,
                        contentDescription = R.string.exercise__body__action__cancel_training),
                    rightButton = ButtonConfig(
                        drawable = R.drawable.phys_exercise_play,
                        text = R.string.generic__action__resume,
                        sizeType = ActionButtonView.SizeType.BIG,
                        onClickListener = ::onResumeClick),
                    skipButton = ButtonConfig(
                        drawable = R.drawable.phys_exercise_skip_full,
                        text = R.string.exercise__body__action__skip_exercise,
                        onClickListener = ::onSkipClick),
                    infoButton = ButtonConfig(
                        drawable = R.drawable.phys_exercise_info,
                        text = R.string.exercise__body__action__instructions,
                        onClickListener = ::onInfoClick),
                    bigOverlay = ButtonConfig(
                        isTimerLayoutVisible = true,
                        text = R.string.exercise__label__remaining,
                        sizeType = ActionButtonView.SizeType.BIG),
                    motionCoach = ButtonConfig(
                        drawable = R.drawable.motion_coach_full,
                        text = R.string.motion_tracking__action__launch_motion_coach,
                        onClickListener = ::onMotionCoachClick),
                    favoriteButton = ButtonConfig(
                        drawable = R.drawable.phys_exercise_bookmark,
                        text = R.string.exercise__body__action__favorite,
                        onClickListener = ::onFavoriteClick),
                ))
        }

        // Nothing is loaded when the controller has no step offer.
        controller.getStepOffer()?.let { stepOffer ->
            controller.view?.tryToLoadLoopVideo(stepOffer)
        }

        // Passes the stored bookmark flag of the current exercise to setButtonsEnabled, the same
        // call onFavoriteClick makes after a toggle; skipped when the offer, its exercise or the
        // id is null.
        controller.getStepOffer()?.physExercise?.id?.let {
            controller.view?.setButtonsEnabled(controller.isBookmarked(it), false)
        }

        refreshProgress()

        // A missing step offer gives a duration of 0 here.
        controller.view?.setRightButtonProgress(controller.repetition,
            controller.getStepOffer()?.duration ?: 0, false)
    }

    override fun onExit(newState: PhysTrainingState) {
        // Resets the view and then sends progress again, so the session counters are set once more
        // after the reset.
        controller.view?.reset()
        refreshProgress()
    }

    private fun onMotionCoachClick(view: View) {
        launchMotionCoach()
    }

    private fun onInfoClick(view: View) {
        startInstructions()
    }

    private fun onSkipClick(view: View) {
        startSkipping()
    }

    private fun onResumeClick(view: View) {
        startExecuting()
    }

    /**
     * Flips the stored flag and shows the new value: a bookmarked exercise leads to
     * putBookmark(id, false) and then setButtonsEnabled(false, false). Does nothing if the step
     * offer, its exercise or its id is null.
     */
    private fun onFavoriteClick(view: View) {
        controller.getStepOffer()?.physExercise?.id?.let {
            val newValue = !controller.isBookmarked(it)
            controller.putBookmark(it, newValue)
            controller.view?.setButtonsEnabled(newValue, false)
        }
    }

    private fun startInstructions() {
        changeState(ExercisePausedState(controller))
    }

    /**
     * Only reports to the controller; unlike the other actions it does not change state.
     */
    private fun launchMotionCoach() {
        controller.reportHoldingProgress()
    }

    private fun startSkipping() {
        changeState(StateExerciseSkipping(controller))
    }

    private fun startExecuting() {
        changeState(StateExerciseExecuting(controller))
    }

    /**
     * Adds one to the two index values but passes the counts unchanged, so roundPosition 0 with
     * roundCounter 5 is sent as 1 and 5.
     */
    private fun refreshProgress() {
        controller.view?.setSessionListener(
            ProgressData2(controller.roundPosition + 1,
                controller.roundCounter,
                controller.currentRoundIndex + 1,
                controller.roundCount))
    }
}
