/*
 * Exposes the StateControllerUseCase commands on top of a PhysTrainingStateController built from
 * the training activity. Most commands read the current state from that controller. They then
 * either fire one of its event methods or replace it through changeState with a new state object
 * bound to the same controller. Repetition count, step offer and last step index all live in the
 * controller, so every method here sees the same shared training state.
 */
package app.training.control

import com.dorbeno.app.usecase.phystrainning.StateControllerUseCase
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.isFalse
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingData
import com.dorbeno.app.view.trainings.physTrainingStates.ExerciseActiveState
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingState
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingStateMachine
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingStateController
import com.dorbeno.app.view.trainings.physTrainingStates.StateExerciseExecuting
import com.dorbeno.app.view.trainings.physTrainingStates.StateTrainingCancelling
import com.dorbeno.app.view.trainings.physTrainingStates.StateTrainingFinishing

class PhysTrainingController constructor(private val activity: PhysTrainingActivity) :
    StateControllerUseCase {
    /**
     * Created once per controller. All reads and transitions below go through this single
     * instance.
     */
    private val stateMachine: PhysTrainingStateController = PhysTrainingStateController(activity)

    override fun observeTime(audioFileName: String, callback: (time: Long) -> Unit) {
        Utils.getAudioFileDuration(audioFileName, activity, callback)
    }

    override fun setStateListener(listener: PhysTrainingStateMachine) {
        stateMachine.setView(listener)
    }

    /**
     * Yields a value only while the state is StateTrainingCancelling, and null in every other
     * state.
     */
    override fun getTime(): Long? =
        if (stateMachine.getState() is StateTrainingCancelling)
            stateMachine.getStepOffer()?.physExercise?.id
        else null

    override fun isRunning(): Boolean = stateMachine.getState() is StateExerciseExecuting

    override fun start() {
        stateMachine.getView()?.setTimerListener(EduScreenState(emptyArray()))
    }

    override fun pause() {
        stateMachine.getState().onResume()
    }

    override fun resume() {
        stateMachine.getState().onVideoFinished()
    }

    override fun getState(): PhysTrainingState = stateMachine.getState()

    /**
     * Sets the remaining repetition to the step duration minus the counted amount, falling back to
     * the current repetition when there is no step offer. Then it enters ExerciseActiveState.
     */
    override fun setCounter(counter: Int) {
        val isHoldingExercise = stateMachine.getStepOffer()?.physExercise?.isHolding
        // Units are multiplied by 5 only when isFalse() reports the exercise as not holding. For
        // example, duration 30 and counter 3 give 15 for a non-holding exercise and 27 for a
        // holding one.
        val timeForRepetition = if (isHoldingExercise.isFalse()) counter * 5 else counter
        stateMachine.setRepetition(
            (stateMachine.getStepOffer()?.duration ?: stateMachine.repetition) - timeForRepetition
        )
        stateMachine.getState().changeState(ExerciseActiveState(stateMachine))
    }

    override fun stop() {
        stateMachine.getState().changeState(StateTrainingFinishing(stateMachine))
    }

    override fun reset() {
        stateMachine.getState().onStop()
    }

    /**
     * Because the when is used as an expression it must be exhaustive. Adding a constant to State
     * therefore requires a new branch here.
     */
    override fun setState(state: StateControllerUseCase.State) {
        stateMachine.getState().changeState(
            when (state) {
                StateControllerUseCase.State.CANCELING -> StateTrainingCancelling(
                    stateMachine
                )
            }
        )
    }

    /**
     * setCounter(0) resets repetition to the full duration and passes through ExerciseActiveState.
     * A negative last step index is then clamped to 0 before StateExerciseExecuting is entered.
     */
    override fun finish() {
        setCounter(0)
        if (stateMachine.getLastStepIndex() < 0) {
            stateMachine.setLastStepIndex(0)
        }
        stateMachine.getState().changeState(StateExerciseExecuting(stateMachine))
    }

    override fun skip() {
        stateMachine.getState().onLoadingFinished()
    }

    override fun next() {
        stateMachine.getState().onLoadingFailed()
    }

    override fun loadData(physTrainingData: PhysTrainingData) {
        stateMachine.loadTrainingData(physTrainingData)
    }
}
