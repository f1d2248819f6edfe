/*
 * Shows the skip dialog over the looping video. Cancelling returns to ExerciseActiveState, and
 * confirming calls applySkip. applySkip shows the reason for the current exercise, switches to
 * StateExerciseExecuting, records the skip on the current completion and then notifies the
 * training flow that the step is finished.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.EduScreenState

internal class StateExerciseSkipping(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {
    override fun onEnter(oldState: PhysTrainingState) {
        controller.view?.setTimerListener(
            EduScreenState(
                visibleViews = arrayOf(
                    R.id.loop_video,
                    R.id.overlay_big,
                    R.id.progress_bar
                ),
                skipDialog = EduScreenState.SkipDialog(
                    controller.currentRoundIndex == controller.roundCount - 1,
                    { changeState(ExerciseActiveState(controller)) }
                ) { reason, skipSteps -> this.applySkip(reason, skipSteps) }
            )
        )
    }

    override fun onExit(newState: PhysTrainingState) {
        controller.view?.reset()
    }

    private fun applySkip(reason: String, skipSteps: Boolean) {
        val exerciseId = controller.getStepOffer()?.physExercise?.id
        if (exerciseId != null) {
            controller.view?.showMessage(exerciseId, reason)
        }
        
        // The state changes before the skip is recorded and before onStepFinished is called.
        changeState(StateExerciseExecuting(controller))
        // Mark this exercise step as skipped
        if (skipSteps) {
            controller.currentCompletion?.run {controller.markStepsSkipped(reason, physStepOfferId)}
        } else {
            controller.currentCompletion?.skipReason = reason
        }
        controller.trainingFlow.onStepFinished()
    }
}
