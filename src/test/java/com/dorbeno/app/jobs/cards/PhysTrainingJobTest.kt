package com.dorbeno.app.jobs.cards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.jobs.layout.onScreen
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.dialogs.CancelConfirmDialog
import com.dorbeno.app.view.dialogs.InstructionFailedDialog
import com.dorbeno.app.view.dialogs.SkipReasonDialog
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity
import com.dorbeno.app.view.trainings.EduScreenState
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
import com.dorbeno.standin.BackendStandIn
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A phys card starts the training; each exercise's instruction video (cached from the media host) plays, the
 * first exercise's set runs its time and the next set starts, the user skips each exercise with a reason (or none),
 * the training finishes and its completion reaches the backend with each skipped step's own reason.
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
        val data = intent!!.getParcelableExtra<PhysTrainingData>("PHYS_TRAINING_DATA")!!
        assertEquals(offer.id, data.cardOffer!!.id)

        val training = CardJobs.start(PhysTrainingActivity::class.java, intent)
        val viewModel = ViewModelProvider(training)[PhysTrainingViewModel::class.java]
        val instruction = training.findViewById<PlayerView>(R.id.instruction_video)
        // an action button takes its clicks on its inner button
        fun press(id: Int) = training.findViewById<View>(id).findViewById<View>(R.id.button).performClick()
        val skip = training.findViewById<View>(R.id.second_left_action_button).findViewById<View>(R.id.button)
        var skipped = 0
        // the squat this round with no reason chosen, the next two for all rounds, the squat again in the last round
        val reasons = listOf(null, R.id.skip_reason_too_difficult, R.id.skip_reason_pain, R.id.skip_reason_too_difficult)
        val round2 = training.resources.getQuantityString(R.plurals.exercise__body__label__round_n_pluralized, 2, 2)
        val toast = training.findViewById<TextView>(R.id.toast_title)
        var setEnded = false
        val states = mutableListOf<String>()
        val instructionSchemes = mutableSetOf<String?>()
        // the label under the running set's pause button
        val pauseLabel = training.findViewById<View>(R.id.left_action_button).findViewById<TextView>(R.id.bottom_text)
        val pauseLabels = mutableSetOf<String>()
        val finished = CardJobs.until(240) {
            val state = viewModel.controllerState
            if (states.lastOrNull() != state.javaClass.simpleName) states += state.javaClass.simpleName
            instruction.player?.currentMediaItem?.localConfiguration?.uri?.let { instructionSchemes += it.scheme }
            setEnded = setEnded || (toast.isShown && toast.text.toString() == round2)
            when (state) {
                // the user skips the instruction; the first set runs to its end gong and the next set starts on its own
                is ExercisePausedState, is ExerciseReadyState, is StateExerciseFinishing -> press(R.id.right_action_button)
                is StateExerciseExecuting, is ExerciseActiveState -> {
                    if (state is StateExerciseExecuting) pauseLabels += pauseLabel.text.toString()
                    if (setEnded) {
                        assertTrue("skip on screen", CardJobs.until(2) { onScreen(skip) })
                        press(R.id.second_left_action_button)
                    }
                }
                is StateExerciseSkipping -> training.supportFragmentManager.fragments.filterIsInstance<SkipReasonDialog>().lastOrNull()?.dialog?.run {
                    reasons.getOrNull(skipped)?.let { findViewById<View>(it).performClick() }
                    findViewById<CheckBox>(R.id.skip_all_rounds).run { isChecked = skipped > 0 && visibility == View.VISIBLE }
                    findViewById<View>(ResourceIds.primary_button).performClick()
                    skipped++
                }
                is StateTrainingFinishing -> return@until true
            }
            false
        }
        assertTrue("training finished: $states", finished)
        assertEquals(setOf("file"), instructionSchemes)
        assertEquals(setOf(training.getString(R.string.generic__action__pause)), pauseLabels)
        assertEquals(reasons.size, skipped)
        press(R.id.right_action_button)

        val completed = CardJobs.start(CompletedPhysTrainingActivity::class.java, CardJobs.next(training, CompletedPhysTrainingActivity::class.java)!!)
        completed.findViewById<View>(R.id.btnFinish).performClick()
        assertNotNull("main", CardJobs.next(completed, MainActivity::class.java))
        assertTrue("completed", CardJobs.until { CardJobs.completed(offer) })
        // each skipped step reached the backend with its own reason: the reason chosen for it, or for its exercise's rounds
        val steps = BackendStandIn.completions(CardJobs.email).last().getAsJsonArray("completed_steps").map { it.asJsonObject }
            .associate { it["phys_step_offer_id"].asLong to it["skip_reason"]?.takeUnless { r -> r.isJsonNull }?.asString }
        val trained = data.physStepOffers.filter { it.round < data.maxRounds }.sortedWith(compareBy({ it.round }, { it.seq })).map { it.id }
        assertEquals(trained.zip(listOf("other", "too_difficult", "pain", "too_difficult", "too_difficult", "pain")).toMap(), steps)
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

    @Test
    fun theTrainingsDialogsShownWhileTheScreenIsRecreatedClose() {
        CardJobs.signInPro()
        val card = CardJobs.start(PhysCardActivity::class.java,
            PhysCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(CardJobs.offer(CardType.PhysCard))))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val training = Robolectric.buildActivity(PhysTrainingActivity::class.java, CardJobs.next(card, PhysTrainingActivity::class.java)!!).setup()
        val fragments = training.get().supportFragmentManager
        // the three dialogs, each given its config and listener as the training screen gives them
        SkipReasonDialog().apply { setSkipDialog(EduScreenState.SkipDialogConfig(false, {}, { _, _ -> })); show(fragments, "skip") }
        CancelConfirmDialog().apply { setCancelDialogParams(EduScreenState.DismissConfig({})); setCancelButtonListener(training.get()); show(fragments, "cancel") }
        InstructionFailedDialog().apply { setInstructionDialogParams(EduScreenState.TryAgainConfig {}); setSecondaryButtonListener(training.get()); show(fragments, "failed") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, fragments.fragments.count { (it as? DialogFragment)?.dialog?.isShowing == true })
        // made anew (a rotation), the restored dialogs have lost their configs and listeners: they close, and the screen stays
        training.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), training.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>())
    }
}
