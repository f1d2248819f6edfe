/*
 * Shows the exercise intro screen and waits for loading to finish before moving on. onEnter sets
 * up the view, and if playback is already running it handles loading as finished at once. Two
 * flags tie the screen's lifecycle to that event: onStop blocks any move, and onResume, once
 * loading has finished, goes to ExerciseReadyState instead.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import com.dorbeno.app.R
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.general.ActionButtonView
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.EduScreenState.ButtonConfig

class ExerciseIntroState(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {
    private var readyToAdvance = false
    private var advanceEnabled = true

    override fun onEnter(oldState: PhysTrainingState) {
        controller.eduView?.apply {
            val allowedIds = arrayOf(
                R.id.instruction_video,
                R.id.placeholder_image,
                R.id.left_action_button,
                R.id.cancel_button,
                R.id.overlay_big,
                R.id.subtitle,
                R.id.exercise_title)
            setTimerListener(
                EduScreenState(
                    allowedIds,
                    readyAction = ButtonConfig(isReady = true, size = ActionButtonView.SizeType.BIG),
                    leftAction = ButtonConfig(icon = R.drawable.phys_exercise_cross, contentDescription = R.string.exercise__body__action__cancel_training, isHighlighted = false)
                ))
        }
        // If the view already reports playing, the state does not wait for a separate loading
        // callback.
        if (controller.eduView?.isPlaying.isTrue()) {
            onLoadingFinished()
        }
    }

    private fun advanceToExercise() {
        // A lastStepIndex of 0 or more picks ExerciseActiveState; a negative value picks
        // StateExerciseExecuting.
        changeState(if (controller.lastStepIndex >= 0) ExerciseActiveState(controller) else StateExerciseExecuting(controller))
    }

    override fun onStop() {
        advanceEnabled = false
    }

    override fun onResume() {
        advanceEnabled = true
        if (readyToAdvance)
            changeState(ExerciseReadyState(controller))
    }

    override fun onLoadingFinished() {
        // Set even while stopped, so that onResume can still move on later.
        readyToAdvance = true
        if (advanceEnabled) {
            // Round 0 goes to the paused screen first; rounds from index 1 on start the exercise
            // directly.
            if (controller.currentRoundIndex > 0) {
                advanceToExercise()
            } else {
                changeState(ExercisePausedState(controller))
            }
        }
    }
}
