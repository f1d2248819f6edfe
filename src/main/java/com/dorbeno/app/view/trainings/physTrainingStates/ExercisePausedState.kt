/*
 * Shows the paused exercise screen with resume, cancel, back or skip, and motion coach buttons.
 * onEnter builds the allowed view ids, installs the button actions, shows the current offer, and
 * starts the exercise view when coming from the intro or finishing state. Resume leads to
 * ExerciseReadyState. Back or skip and the end of the video lead to ExerciseActiveState or
 * StateExerciseExecuting, chosen by lastStepIndex. Every exit shows the completion view, and
 * stopping the screen drops back to ExerciseReadyState.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.view.View
import com.dorbeno.app.R
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.EduScreenState.ButtonConfig
import com.dorbeno.app.view.trainings.EduScreenState.FlagsConfig

class ExercisePausedState(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {
    override fun onEnter(oldState: PhysTrainingState) {
        val isMotionCoachAvailable = controller.isMotionCoachAvailable
        controller.eduView?.apply {
            // When the motion coach is unavailable its entry is null, and filterNotNull removes
            // it, so the array holds only real ids.
            val allowedIds = arrayOf(
                R.id.instruction_video,
                R.id.cancel_button,
                R.id.instructions,
                R.id.left_action_button,
                if (isMotionCoachAvailable) R.id.second_right_action_button else null,
                R.id.right_action_button
            ).filterNotNull().toTypedArray()
            setTimerListener(
                EduScreenState(
                    allowedIds,
                    readyAction = ButtonConfig(icon = R.drawable.phys_exercise_pause, title = R.string.generic__action__resume, action = View.OnClickListener { moveToIdleState() }, isHighlighted = false),
                    leftAction = ButtonConfig(icon = R.drawable.phys_exercise_cross, contentDescription = R.string.exercise__body__action__cancel_training, isHighlighted = false),
                    rightAction = if (controller.lastStepIndex >= 0) {
                        ButtonConfig(icon = R.drawable.phys_exercise_back, title = R.string.exercise__body__action__back_to_exercise, action = View.OnClickListener { resumeExercise() }, isHighlighted = false)
                    } else {
                        ButtonConfig(icon = R.drawable.phys_exercise_skip_full, title = R.string.generic__action__skip, action = View.OnClickListener { resumeExercise() }, isHighlighted = false)
                    },
                    secondRightAction = ButtonConfig(icon = R.drawable.motion_coach_full, title = R.string.motion_tracking__action__launch_motion_coach, action = View.OnClickListener { launchMotionCoach() }, isHighlighted = false),
                    flagsConfig = FlagsConfig(
                        isInstructionVisible = controller.currentOffer()?.physExercise?.isTwoSided.isTrue(),
                        isInstructionButtonVisible = true,
                        instructionListener = View.OnClickListener { controller.eduView?.showIntroVideo() }
                    )
                )
            )
        }
        showCurrentOffer()
        // Only these two previous states start the exercise view; arriving from any other state
        // leaves it as it is.
        if (oldState is ExerciseIntroState || oldState is StateExerciseFinishing) {
            controller.eduView?.startExercise()
        }
    }

    override fun onVideoFinished() {
        // Uses the same lastStepIndex choice as resumeExercise, so the video ending acts like
        // pressing back or skip.
        changeState(if (controller.lastStepIndex >= 0) ExerciseActiveState(controller) else StateExerciseExecuting(controller))
        controller.eduView?.hideLoading()
    }

    override fun onExit(newState: PhysTrainingState) {
        // Runs on every exit, whatever the next state is.
        controller.eduView?.showCompletion()
    }

    private fun moveToIdleState() { changeState(ExerciseReadyState(controller)) }

    private fun resumeExercise() {
        val newState = if (controller.lastStepIndex >= 0) ExerciseActiveState(controller) else StateExerciseExecuting(controller)
        changeState(newState)
        controller.eduView?.hideLoading()
    }

    private fun launchMotionCoach() {
        // Reports holding progress to the controller and leaves the state unchanged.
        controller.reportHoldingProgress()
    }

    private fun showCurrentOffer() { controller.currentOffer()?.let { offer -> controller.eduView?.showOffer(offer) } }

    override fun onStop() {
        // Unlike the intro state, stopping while paused leaves this state at once.
        changeState(ExerciseReadyState(controller))
    }
}
