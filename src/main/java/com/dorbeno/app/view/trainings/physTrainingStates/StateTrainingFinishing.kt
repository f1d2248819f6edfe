/*
 * Runs the end-of-training screen: a random completion video, then a countdown of at least five
 * seconds with a result toast, then an exit that hands the controller's snapshot to the view.
 * Progress is kept in a SavedTrainingData stored under this class on the controller. onResume or a
 * later instance rebuilds the screen from it and then stays paused, resumes the countdown or
 * starts the completion. A Timer ticks once a second on its own thread, and stopTimer ends it on
 * stop, pause, exit and when the state is left.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.net.Uri
import app.trainings.state.SavedTrainingData
import com.dorbeno.app.R
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.general.ActionButtonView
import com.dorbeno.app.view.trainings.EduScreenState
import com.dorbeno.app.view.trainings.PhysTrainingToastView
import com.dorbeno.app.view.trainings.ToastMessage
import com.dorbeno.app.view.trainings.UriPlaybackItem
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil
import kotlin.math.max

internal class StateTrainingFinishing(stateController: PhysTrainingStateController) : PhysTrainingState(stateController) {
    private var timer: Timer? = null
    private lateinit var oldState: PhysTrainingState
    private lateinit var savedData: SavedTrainingData
    /**
     * exitTraining sets this once and nothing clears it, so later calls on this instance do
     * nothing, including calls after onResume.
     */
    private var exitHandled: Boolean = false
    override fun onEnter(oldState: PhysTrainingState) {
        this.oldState = oldState
        savedData = getController().getService(javaClass) as? SavedTrainingData
            ?: SavedTrainingData().also {
                // The first entry starts at 5; startCompletion later replaces this with the video
                // length.
                it.countdown = 5
                saveData(it)
            }
        getController().view?.setTimerListener(EduScreenState(
                arrayOf(
                        R.id.loop_video,
                        R.id.overlay_big,
                        R.id.cancel_button,
                        R.id.right_action_button,
                        R.id.second_right_action_button,
                        R.id.third_right_action_button,
                        R.id.rounds_completed_text,
                        R.id.rounds_container
                ),
                buttonTwo = EduScreenState.ButtonConfig(
                        R.drawable.phys_exercise_cross,
                        null,
                        null,
                        null,
                        R.string.exercise__body__action__cancel_training,
                        null,
                        null,
                        null,
                        false
                ),
                buttonFive = EduScreenState.ButtonConfig(
                        null,
                        null,
                        R.drawable.phys_exercise_skip_full,
                        null,
                        null,
                        R.string.exercise__body__action__finish_training,
                        ActionButtonView.SizeType.BIG,
                        onClick = { requestExit() }
                ),
                buttonSix = EduScreenState.ButtonConfig(
                        if (savedData.isPaused) R.drawable.phys_exercise_play else R.drawable.phys_exercise_pause,
                        null,
                        null,
                        null,
                        null,
                        if (savedData.isPaused) R.string.generic__action__resume else R.string.generic__action__pause,
                        null,
                        onClick = { togglePause() }
                ),
                buttonSeven = EduScreenState.ButtonConfig(
                        R.drawable.phys_exercise_bookmark,
                        null,
                        null,
                        null,
                        null,
                        R.string.exercise__body__action__favorite,
                        null,
                        onClick = { toggleFavorite() }
                ),
                padding = EduScreenState.Padding(
                        getController().currentRoundIndex,
                        getController().roundCount,
                        getController().roundPosition,
                        getController().roundCounter
                )
        ))
        getController().getStepOffer()?.physExercise?.let {
            getController().view?.setButtonsEnabled(getController().isBookmarked2(it.id), true)
        }
        when {
            // If paused, the saved value is shown with no timer. If the countdown has started, the
            // audio is reattached and ticking continues from the saved value. Otherwise this is
            // the first visit.
            savedData.isPaused -> showResult(savedData.countdown)
            savedData.isCountdownStarted -> resumeCountdown()
            else -> startCompletion()
        }
    }

    override fun onStop() {
        stopTimer()
    }

    override fun onResume() {
        stopTimer()
        onEnter(oldState)
    }

    override fun onExit(newState: PhysTrainingState) {
        stopTimer()
    }

    private fun playAudio(audioFileName: String) {
        val uri: Uri = UriGenerator.createMediaUri(UriGenerator.MediaType.AUDIO_ASSET, UriGenerator.MediaFolder.BODY, audioFileName)
        getController().view?.bindTrainingActivity(UriPlaybackItem(uri))
        savedData.uri = uri
    }

    private fun requestExit() {
        exitTraining()
    }

    private fun startCountdown() {
        timer?.cancel()
        Timer().also {
            timer = it
        }.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // stopTimer nulls the field, so a tick that begins while the timer is being
                // stopped returns without acting.
                if (timer == null) return
                // Starting from 5, with the first tick at once: the ticks at 0 to 5 seconds show 5
                // down to 0, and the tick at 6 seconds finds -1 and exits.
                if (savedData.countdown >= 0) showResult(savedData.countdown)
                else exitTraining()
                savedData.countdown--
            }
        }, 0, 1000)
    }

    private fun togglePause() {
        savedData.isPaused = !savedData.isPaused
        getController().view?.setSoundEnabled(savedData.isPaused)
        // Pausing keeps countdown, so resuming continues from the value on screen.
        if (savedData.isPaused) stopTimer()
        else resumeCountdown()
    }

    private fun startCompletion() {
        // This is set before the video loads, so an onResume during loading resumes the countdown
        // instead of choosing another video.
        savedData.isCountdownStarted = true
        val lang: String = Utils.getLocale().language
        val random = Random()
        // nextInt(5) gives a letter from a to e for German and nextInt(7) gives a to g otherwise.
        // For example, a draw of 2 gives "c-" and the video name "completed-training-c-".
        val alphabet = ('a' + random.nextInt(if (lang == "de") 5 else 7)).toString() + '-'
        val video = "completed-training-$alphabet"
        getController().view?.loadVideo(video) {
            // Audio with the same name plays, and its URI is recorded for restoreAudio, only when
            // the callback value is positive.
            if (it > 0) playAudio(video)
            // The value is divided by 1000, rounded up and kept at 5 or more: 7200 gives 8, while
            // 3000 or 0 gives 5.
            savedData.countdown = max((ceil(it.toDouble() / 1000).toInt()), 5)
            showResult(savedData.countdown)
            startCountdown()
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
        getController().view?.hideControls()
    }

    private fun toggleFavorite() {
        getController().getStepOffer()?.physExercise?.let {
            val id = it.id
            // Reads the stored bookmark, stores the opposite value and shows it on the buttons;
            // nothing happens when there is no exercise.
            val isBookmarked = !getController().isBookmarked2(id)
            getController().putBookmark(id, isBookmarked)
            getController().view?.setButtonsEnabled(isBookmarked, true)
        }
    }

    private fun restoreAudio() {
        savedData.uri?.let { getController().view?.attachActivity(UriPlaybackItem(it)) }
    }

    private fun showResult(i: Int) {
        getController().view?.showToast(ToastMessage(
                if (getController().hasNoSkips()) PhysTrainingToastView.Type.TRAINING_SKIPPED
                else PhysTrainingToastView.Type.TRAINING_COMPLETED,
                null,
                i,
                true
        ))
        // Progress fills over the last five values: an i of 5 or more shows 0 of 5, an i of 2
        // shows 3 of 5, and an i of 0 shows 5 of 5.
        getController().view?.setRightButtonProgress(max(5 - i, 0), 5)
    }

    private fun resumeCountdown() {
        restoreAudio()
        startCountdown()
    }

    fun exitTraining()
    {
        // The finish button and the last timer tick may both get here; only the first one exits.
        synchronized(this) {
            if (exitHandled) return
            exitHandled = true
        }
        // Runs once, outside the lock, and stops the countdown before the view receives the
        // controller's snapshot.
        stopTimer()
        getController().view?.setVideoCallback(getController().toSnapshot())
    }
}
