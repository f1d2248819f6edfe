/*
 * Starts a physical training session. On entry it points the view's timer listener at a screen
 * state that shows the placeholder image. Once the UI is ready, it moves the controller onto the
 * first step and picks the next state: exercise intro when a step exists, or finishing after an
 * error report when none does.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import com.dorbeno.app.R
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.view.trainings.EduScreenState

class InitialState(stateController: PhysTrainingStateController) :
    PhysTrainingState(stateController) {


    override fun onEnter(oldState: PhysTrainingState) {
        stateController.view?.timerListener = EduScreenState(
            viewIds = arrayOf(R.id.placeholder_image)
        )
    }

    override fun onUiReady() {
        val newState: PhysTrainingState
        stateController.view?.skipStep()
        // This runs while stepIndex is still -1 and no round is set, so it enters the first round
        // at step 0 and passes over steps already marked skipped.
        stateController.advanceStep()

        val stepOffer = stateController.getStepOffer()
        if (stepOffer != null) {
            stateController.view?.showStepOffer(
                stepOffer,
                stateController.roundPosition,
                stateController.roundStepsPending,
                stateController.currentRoundIndex,
                stateController.roundCount)
            newState = ExerciseIntroState(stateController)
        } else {
            ErrorReporter.report(IllegalStateException(
                "State off screen. Card does not contain valid steps." +
                        " cardOffer: ${stateController.cardId}," +
                        " currentStepInRoundIndex: ${stateController.stepIndex}"
            ))
            newState = StateTrainingFinishing(stateController)
        }
        changeState(newState)
    }
}
