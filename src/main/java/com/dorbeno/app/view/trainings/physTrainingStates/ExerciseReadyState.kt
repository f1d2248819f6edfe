/*
 * Sets up the screen shown before an exercise runs, with its instruction video and text, and maps
 * its buttons to the next state. The big overlay and resumeExercise both test
 * controller.lastStepIndex, so the overlay button that is shown and the state it leads to come
 * from the same check. Optional views enter buttonIds only when their condition holds. After the
 * view is set up, retryLoad is called.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.view.View
import com.dorbeno.app.R
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.EduScreenState.ButtonConfig

internal class ExerciseReadyState(stateController: PhysTrainingStateController):
    PhysTrainingState(stateController) {

    override fun onEnter(oldState: PhysTrainingState) {
        // For two-sided exercises the instructions subtitle id is put in buttonIds; otherwise
        // listOfNotNull drops that entry, as it also does for the motion coach button.
        val isTwoSided = controller.getStepOffer()?.physExercise?.isTwoSided.isTrue()
        val isMotionCoachAvailable = controller.isMotionCoachAvailable
        controller.view?.run {
            setTimerListener(
                EduScreenState(
                    buttonIds = listOfNotNull(
                        R.id.instruction_video,
                        R.id.instructions,
                        if (isTwoSided) { R.id.instructions_subtitle } else null,
                        R.id.cancel_button,
                        R.id.exercise_title,
                        R.id.left_action_button,
                        if (isMotionCoachAvailable) { R.id.second_right_action_button } else null,
                        R.id.right_action_button,
                        R.id.overlay_big).toTypedArray(),
                    cancelButton = ButtonConfig(
                        drawable = R.drawable.phys_exercise_cancel,
                        contentDescription = R.string.exercise__body__action__cancel_training,
                        isHighlighted = false),
                    rightButton = ButtonConfig(
                        drawable = R.drawable.phys_exercise_play,
                        text = R.string.generic__action__resume,
                        onClickListener = ::onResumeClick),
                    motionCoach = ButtonConfig(
                        drawable = R.drawable.motion_coach_full,
                        text = R.string.motion_tracking__action__launch_motion_coach,
                        onClickListener = ::onMotionCoachClick),
                    bigOverlay = if(controller.lastStepIndex >= 0){
                        // A lastStepIndex of 0 or more shows a back-to-exercise button; a value
                        // such as -1 takes the else branch and shows a skip button instead.
                        ButtonConfig(
                            drawable = R.drawable.phys_exercise_back,
                            text = R.string.exercise__body__action__back_to_exercise,
                            onClickListener = ::onBackClick)
                    } else {
                        ButtonConfig(
                            drawable = R.drawable.phys_exercise_skip_full,
                            text = R.string.generic__action__skip,
                            onClickListener = ::onSkipClick)
                    }))
        }

        controller.view?.retryLoad()
    }

    private fun onSkipClick(view: View) {
        resumeExercise()
    }

    private fun onMotionCoachClick(view: View) {
        launchMotionCoach()
    }

    /**
     * The resume button leads to ExercisePausedState, not to execution.
     */
    private fun onResumeClick(view: View) {
        startInstructions()
    }

    private fun onBackClick(view: View) {
        resumeExercise()
    }

    private fun launchMotionCoach() {
        controller.reportHoldingProgress()
    }

    /**
     * Both overlay buttons end here. With lastStepIndex 2 the active state is entered again; with
     * -1 execution starts at once. hideLoading runs only after changeState returns.
     */
    private fun resumeExercise() {
        changeState(if(controller.lastStepIndex >= 0){
            ExerciseActiveState(controller)
        } else {
            StateExerciseExecuting(controller)
        })
        controller.view?.hideLoading()
    }

    private fun startInstructions() {
        changeState(ExercisePausedState(controller))
    }
}
