/*
 * Shows a placeholder with a retry action after the instruction failed to load. Retry shows the
 * current step offer again and moves to ExerciseIntroState, or logs an error and ends training
 * when no offer exists. Further load failures are ignored while in this state.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import com.dorbeno.app.R
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.view.trainings.EduScreenState

internal class StateInstructionFailedToLoad(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {
    override fun onEnter(oldState: PhysTrainingState) {
        controller.view?.setTimerListener(
            EduScreenState(
                visibleViews = arrayOf(
                    R.id.placeholder_image,
                    R.id.overlay_big
                ),
                retryAction = EduScreenState.RetryAction { showInstruction() }
            )
        )
    }

    private fun showInstruction() {
        val cardOffer = controller.getStepOffer();
        // Without an offer there is nothing to retry, so training is ended instead of changing
        // state.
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
                "Instruction failed to load. " +
                        "Next step is not valid: cardOffer: ${controller.cardId}, currentStepInRoundIndex: ${controller.currentStepInRoundIndex}"))
            controller.trainingFlow.finishTraining()
            return
        }

        // Reached only after the offer was passed to the view.
        changeState(ExerciseIntroState(controller))
    }

    override fun onLoadingFailed() {
        // Intentionally does nothing in this state
    }
}
