package com.dorbeno.app.view.trainings.physTrainingStates

import android.view.View
import com.dorbeno.app.R
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.EduScreenState.ButtonConfig
import com.dorbeno.app.view.trainings.EduScreenState.FlagsConfig

class ExercisePausedState(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {
    override fun onEnter(oldState: PhysTrainingState) {
        val isMotionCoachAvailable = controller.isMotionCoachAvailable()
        controller.view?.apply {
            // The second right button is included only when motion coach is available; the null
            // placeholder is then dropped by filterNotNull.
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
                    buttonOne = ButtonConfig(heightRes = R.drawable.phys_exercise_pause, textRes = R.string.generic__action__resume, clickListener = View.OnClickListener { moveToIdleState() }, isEnabled = false),
                    buttonTwo = ButtonConfig(heightRes = R.drawable.phys_exercise_cross, widthRes = R.string.exercise__body__action__cancel_training, isEnabled = false),
                    buttonFive = if (controller.lastStepIndex >= 0) {
                        ButtonConfig(heightRes = R.drawable.phys_exercise_back, textRes = R.string.exercise__body__action__back_to_exercise, clickListener = View.OnClickListener { resumeExercise() }, isEnabled = false)
                    } else {
                        ButtonConfig(heightRes = R.drawable.phys_exercise_skip_full, textRes = R.string.generic__action__skip, clickListener = View.OnClickListener { resumeExercise() }, isEnabled = false)
                    },
                    buttonSix = ButtonConfig(heightRes = R.drawable.motion_coach_full, textRes = R.string.motion_tracking__action__launch_motion_coach, clickListener = View.OnClickListener { launchMotionCoach() }, isEnabled = false),
                    flagsConfig = FlagsConfig(
                        flagOne = controller.getStepOffer()?.physExercise?.isTwoSided.isTrue(),
                        flagThree = true,
                        clickListener = View.OnClickListener { controller.view?.showIntroVideo() }
                    )
                )
            )
        }
        showCurrentOffer()
        // Only arriving from the intro or finishing state starts the exercise in the view; other
        // predecessors leave playback as it is.
        if (oldState is ExerciseIntroState || oldState is StateExerciseFinishing) {
            controller.view?.startExercise()
        }
    }

    override fun onVideoFinished() {
        // Same target rule as resumeExercise: the active state when a step index is set, otherwise
        // the executing state.
        changeState(if (controller.lastStepIndex >= 0) ExerciseActiveState(controller) else StateExerciseExecuting(controller))
        controller.view?.hideLoading()
    }

    override fun onExit(newState: PhysTrainingState) {
        // Runs on every exit, whichever state follows.
        controller.view?.showCompletion()
    }

    private fun moveToIdleState() { changeState(ExerciseReadyState(controller)) }

    private fun resumeExercise() {
        val newState = if (controller.lastStepIndex >= 0) ExerciseActiveState(controller) else StateExerciseExecuting(controller)
        changeState(newState)
        controller.view?.hideLoading()
    }

    private fun launchMotionCoach() {
        controller.reportHoldingProgress()
    }

    private fun showCurrentOffer() { controller.getStepOffer()?.let { offer -> controller.view?.showOffer(offer) } }

    /**
     * Stopping while paused falls back to the ready state.
     */
    override fun onStop() {
        changeState(ExerciseReadyState(controller))
    }
}
