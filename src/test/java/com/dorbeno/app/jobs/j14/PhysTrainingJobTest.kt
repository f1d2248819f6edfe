package com.dorbeno.app.jobs.j14

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.dialogs.SkipReasonDialog
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingData
import com.dorbeno.app.view.trainings.PhysTrainingViewModel
import com.dorbeno.app.view.trainings.physTrainingStates.ExerciseActiveState
import com.dorbeno.app.view.trainings.physTrainingStates.ExercisePausedState
import com.dorbeno.app.view.trainings.physTrainingStates.ExerciseReadyState
import com.dorbeno.app.view.trainings.physTrainingStates.StateExerciseExecuting
import com.dorbeno.app.view.trainings.physTrainingStates.StateExerciseFinishing
import com.dorbeno.app.view.trainings.physTrainingStates.StateExerciseSkipping
import com.dorbeno.app.view.trainings.physTrainingStates.StateTrainingFinishing
import com.dorbeno.kcc.view.ExerciseActivity
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 1: a phys card starts the training; each exercise's instruction video (cached from the media host) plays, the
 * user skips it for all rounds with a reason, the training finishes and its completion reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
class PhysTrainingJobTest : CardJobTest() {

    @Test
    fun physCardTrainingCompletesTheCard() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.PhysCard)
        val card = CardJobs.start(PhysCardActivity::class.java,
            PhysCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val intent = CardJobs.next(card, PhysTrainingActivity::class.java)
        assertNotNull("training started", intent)
        assertEquals(offer.id, intent!!.getParcelableExtra<PhysTrainingData>("PHYS_TRAINING_DATA")!!.cardOffer!!.id)

        val training = CardJobs.start(PhysTrainingActivity::class.java, intent)
        val viewModel = ViewModelProvider(training)[PhysTrainingViewModel::class.java]
        val instruction = training.findViewById<PlayerView>(R.id.instruction_video)
        // an action button takes its clicks on its inner button
        fun press(id: Int) = training.findViewById<View>(id).findViewById<View>(R.id.button).performClick()
        var skipped = 0
        val states = mutableListOf<String>()
        val instructionSchemes = mutableSetOf<String?>()
        val finished = CardJobs.until(60) {
            val state = viewModel.controllerState
            if (states.lastOrNull() != state.javaClass.simpleName) states += state.javaClass.simpleName
            instruction.player?.currentMediaItem?.localConfiguration?.uri?.let { instructionSchemes += it.scheme }
            when (state) {
                // the user skips the instruction and each exercise, for all rounds
                is ExercisePausedState, is ExerciseReadyState, is StateExerciseFinishing -> press(R.id.right_action_button)
                is StateExerciseExecuting, is ExerciseActiveState -> press(R.id.second_left_action_button)
                is StateExerciseSkipping -> training.supportFragmentManager.fragments.filterIsInstance<SkipReasonDialog>().lastOrNull()?.dialog?.run {
                    findViewById<CheckBox>(R.id.skip_all_rounds).isChecked = true
                    findViewById<View>(ResourceIds.primary_button).performClick()
                    skipped++
                }
                is StateTrainingFinishing -> return@until true
            }
            false
        }
        assertTrue("training finished: $states", finished)
        assertEquals(setOf("file"), instructionSchemes)
        assertEquals(offer.physStepOffers!!.map { it.physExercise.id }.distinct().size, skipped)
        press(R.id.right_action_button)

        val completed = CardJobs.start(CompletedPhysTrainingActivity::class.java, CardJobs.next(training, CompletedPhysTrainingActivity::class.java)!!)
        completed.findViewById<View>(R.id.btnFinish).performClick()
        assertNotNull("main", CardJobs.next(completed, MainActivity::class.java))
        assertTrue("completed", CardJobs.until { CardJobs.completed(offer) })
    }

    @Test
    fun theMotionCoachButtonStartsTheCoachedSquatAndItsResultCountsTheSet() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.PhysCard)
        val card = CardJobs.start(PhysCardActivity::class.java,
            PhysCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val training = CardJobs.start(PhysTrainingActivity::class.java, CardJobs.next(card, PhysTrainingActivity::class.java)!!)
        val viewModel = ViewModelProvider(training)[PhysTrainingViewModel::class.java]
        // the first exercise is the squat, which the motion coach knows (kcc_exercise_id 1)
        val coach = training.findViewById<View>(R.id.second_right_action_button)
        assertTrue("offered", CardJobs.until(20) { coach.isShown })
        coach.findViewById<View>(R.id.button).performClick()
        val session = CardJobs.next(training, ExerciseActivity::class.java, 5)
        assertNotNull("coach started", session)
        assertEquals(1L, session!!.getLongExtra(ExerciseActivity.EXTRA_KCC_EXERCISE_ID, -1))
        assertEquals(offer.physStepOffers!!.first().duration / 5, session.getIntExtra(ExerciseActivity.EXTRA_KTA_DURATION, -1))

        // the coached squats counted to the goal: the training counts the set done and starts the next round
        shadowOf(training).receiveResult(session, Activity.RESULT_OK, Intent())
        val round2 = training.resources.getQuantityString(R.plurals.exercise__body__label__round_n_pluralized, 2, 2)
        val toast = training.findViewById<TextView>(R.id.toast_title)
        assertTrue("next round: ${toast.text}", CardJobs.until(5) { toast.isShown && toast.text.toString() == round2 })
    }
}
