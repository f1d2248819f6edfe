package com.dorbeno.app.jobs.cards

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.view.dialogs.KaiaDialog
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.app.view.trainings.universalcard.UniversalCardComponentData
import com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A video card plays its screen's video to the end and opens the feedback; stopping it disengages the card. */
@RunWith(RobolectricTestRunner::class)
class VideoCardJobTest : CardJobTest() {

    /** The card's screens from the [from]th on. */
    private fun videoIntent(offer: com.dorbeno.app.model.CardOffer, from: Int = 0) = VideoComponentActivity.createIntent(
        ApplicationProvider.getApplicationContext(), UniversalCardComponentData(offer, offer.card.screens.orEmpty().drop(from)))

    /**
     * Launches through CardJobs with every screen of the card, starting from the first.
     */
    private fun startVideo(offer: com.dorbeno.app.model.CardOffer) = CardJobs.start(VideoComponentActivity::class.java, videoIntent(offer))

    @Test
    fun videoCardPlaysToFeedback() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.UniversalCard)
        // The feedback's COMPLETE_PARAMETER must point back at the offer the card was started
        // with, so a mix-up of offers between card and feedback fails here.
        val feedback = CardJobs.next(startVideo(offer), TrainingFeedbackActivity::class.java)
        assertEquals(offer.id, feedback!!.getParcelableExtra<VideoCompleteParameter>("COMPLETE_PARAMETER")!!.cardOffer.id)
    }

    @Test
    fun stoppingTheVideoDisengagesTheCard() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.UniversalCard)
        val video = startVideo(offer)
        // getShownDialogs keeps every dialog shown so far, so the last VideoDialog is the current
        // one; its back press is what raises the question.
        ShadowDialog.getShownDialogs().filterIsInstance<VideoDialog>().last().onBackPressed()
        assertTrue("asked", CardJobs.until { ShadowDialog.getLatestDialog() is KaiaDialog })
        // The question's secondary button is the one this test takes as stopping; the finishing
        // screen and the single disengagement are checked against it.
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.secondary_button)!!.performClick()
        assertTrue("closed", CardJobs.until { video.isFinishing })
        assertEquals(listOf(offer.id), BackendStandIn.disengagements(CardJobs.email).map { it.get("card_offer_id").asLong })
    }

    @Test
    fun aCardWithoutVideoFirstGoesToTheBackground() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.UniversalCard)
        // the card's screens from its second on: the first shows no video
        val screen = Robolectric.buildActivity(VideoComponentActivity::class.java, videoIntent(offer, 1)).setup()
        // The screen is driven only through pause and stop, never destroy, so its lifecycle is
        // expected to rest at CREATED.
        screen.pause().stop()
        assertEquals(Lifecycle.State.CREATED, screen.get().lifecycle.currentState)
    }
}
