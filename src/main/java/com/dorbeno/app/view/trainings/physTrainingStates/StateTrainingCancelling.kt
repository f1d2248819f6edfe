/*
 * Shows a cancel screen over the looping video, the big overlay and the progress bar, and unpauses
 * the view. Its dismiss action returns to the state it was entered from.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.EduScreenState

internal class StateTrainingCancelling(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {

    /**
     * A round index of 0 fills dismissConfig and any other index fills roundsDismissConfig with
     * that index; the other one stays null.
     */
    private val isRoundsDone: Boolean
        get() = getController().currentRoundIndex == 0

    override fun onEnter(oldState: PhysTrainingState) {
        getController().view?.setTimerListener(EduScreenState(
                arrayOf(R.id.loop_video, R.id.overlay_big, R.id.progress_bar),
                dismissConfig = if (isRoundsDone) EduScreenState.DismissConfig({ changeState(oldState) }) else null,
                roundsDismissConfig = if (isRoundsDone) null else EduScreenState.DismissConfig(
                        { changeState(oldState) },
                        getController().currentRoundIndex
                )
        ))
        getController().view?.setPaused(false)
    }

    override fun onExit(newState: PhysTrainingState) {
        getController().view?.reset()
    }

}
