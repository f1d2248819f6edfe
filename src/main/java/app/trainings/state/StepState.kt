package app.trainings.state

import android.net.Uri
import com.dorbeno.app.model.PhysCardStepCompleted
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingStateController

/**
 * The finished step as StateExerciseFinishing shows it, taken from the controller before it
 * advances: its round (stepIndex) of exerciseCount rounds, its position (repsCount) of restSeconds
 * shown steps in that round, whether it ends the round, its exercise and completion. progress,
 * mediaUri and shown (paused) change while the break runs.
 */
class StepState(controller: PhysTrainingStateController) {
    val stepIndex: Int = controller.currentRoundIndex
    val exerciseCount: Int = controller.roundCount
    val repsCount: Int = controller.roundPosition
    val restSeconds: Int = controller.roundStepsPending
    val isLastStep: Boolean = repsCount >= restSeconds - 1
    val exerciseId: Long? = controller.getStepOffer()?.physExercise?.id
    val stepCompleted: PhysCardStepCompleted? = controller.currentCompletion()
    var progress: Int = 0
    var mediaUri: Uri? = null
    var shown: Boolean = false
}
