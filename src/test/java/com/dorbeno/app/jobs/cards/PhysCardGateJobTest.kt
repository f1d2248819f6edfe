/*
 * Covers two routes into the phys training. In the first, the backend marks a doctor visit as
 * required. The start tap then shows VisitDoctorDialog instead of the training, and confirming it
 * clears the status at the backend and in the app's cached user. Only after that does a second tap
 * start PhysTrainingActivity. In the second, the extended card's round selector is used: picking a
 * round that is not selected must carry its round count into the training's PHYS_TRAINING_DATA.
 */
package com.dorbeno.app.jobs.cards

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.RoundSelector
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardData
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingData
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phys card's doctor-visit gate, and the extended card's round choice. */
@RunWith(RobolectricTestRunner::class)
class PhysCardGateJobTest : CardJobTest() {

    @Test
    fun doctorVisitGateIsAnsweredBeforeTheTraining() {
        // Seeds the user's state before sign-in, so the signed-in user already carries the
        // required status.
        BackendStandIn.setUserState(CardJobs.email, "doctor_visit_status", "required")
        CardJobs.signInPro()
        val card = CardJobs.start(PhysCardActivity::class.java,
            PhysCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(CardJobs.offer(CardType.PhysCard))))
        val start = card.findViewById<View>(ResourceIds.startButton)
        start.performClick()
        var gate: VisitDoctorDialog? = null
        // Polls until the fragment is added and its dialog exists; dialog stays null until the
        // fragment has created it.
        assertTrue("gate shown", CardJobs.until { gate = card.supportFragmentManager.fragments.filterIsInstance<VisitDoctorDialog>().firstOrNull(); gate?.dialog != null })
        val dialog = gate!!.dialog!!
        assertEquals(card.getString(R.string.visit_doctor__label__title__required), dialog.findViewById<TextView>(ResourceIds.title_text).text.toString())
        // A one-second wait with no training started shows the gate holds the start back.
        assertNull(CardJobs.next(card, PhysTrainingActivity::class.java, 1))
        dialog.findViewById<CheckBox>(ResourceIds.confirm_checkbox).isChecked = true
        // The submit button is a container; the click goes to its inner primary_button.
        dialog.findViewById<View>(ResourceIds.submit_button).findViewById<View>(ResourceIds.primary_button).performClick()
        // The backend stores the cleared status as JSON null rather than removing the field.
        assertTrue("visit confirmed", CardJobs.until { BackendStandIn.user(CardJobs.email).getAsJsonObject("state").get("doctor_visit_status").isJsonNull })
        // The second tap would show the gate again if the app's cached user still held the status,
        // so this waits for the refresh.
        assertTrue("user refreshed", CardJobs.until { GlobalContext.getCurrentUser()?.state?.doctorVisitStatus == null })
        start.performClick()
        assertNotNull("training started", CardJobs.next(card, PhysTrainingActivity::class.java))
    }

    @Test
    fun extendedCardStartsTheChosenRounds() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.PhysCard)
        val card = CardJobs.start(ExtendPhysCardExpandedActivity::class.java, ExtendPhysCardExpandedActivity.createIntent(
            ApplicationProvider.getApplicationContext(), ExtendPhysCardData(offer, offer.card.title, null)))
        val rounds = card.findViewById<RoundSelector>(R.id.round_selector)
        // More than one round is needed for an unselected one to exist.
        assertTrue("rounds offered", CardJobs.until { rounds.childCount > 1 })
        // Takes the first round that is not preselected, so a passing check shows the tap changed
        // the rounds; with item 0 preselected this picks index 1.
        val choice = rounds.items.indexOfFirst { !it.isSelected }
        rounds.getChildAt(choice).performClick()
        val start = card.findViewById<ProgressButton>(R.id.submit_button)
        // The start button ignores taps while its steps load.
        assertTrue("steps loaded", CardJobs.until { !start.loading })
        start.performClick()
        val training = CardJobs.next(card, PhysTrainingActivity::class.java)
        // maxRounds must equal the round count of the tapped item.
        assertEquals(rounds.items[choice].rounds, training!!.getParcelableExtra<PhysTrainingData>("PHYS_TRAINING_DATA")!!.maxRounds)
    }
}
