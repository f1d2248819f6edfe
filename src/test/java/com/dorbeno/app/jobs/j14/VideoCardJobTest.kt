package com.dorbeno.app.jobs.j14

import android.view.View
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 4: a video card plays its screen's video to the end and opens the feedback; stopping it disengages the card. */
@RunWith(RobolectricTestRunner::class)
class VideoCardJobTest : CardJobTest() {

    private fun startVideo(offer: com.dorbeno.app.model.CardOffer) = CardJobs.start(VideoComponentActivity::class.java,
        VideoComponentActivity.createIntent(ApplicationProvider.getApplicationContext(), UniversalCardComponentData(offer, offer.card.screens.orEmpty())))

    @Test
    fun videoCardPlaysToFeedback() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.UniversalCard)
        val feedback = CardJobs.next(startVideo(offer), TrainingFeedbackActivity::class.java)
        assertEquals(offer.id, feedback!!.getParcelableExtra<VideoCompleteParameter>("COMPLETE_PARAMETER")!!.cardOffer.id)
    }

    @Test
    fun stoppingTheVideoDisengagesTheCard() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.UniversalCard)
        val video = startVideo(offer)
        ShadowDialog.getShownDialogs().filterIsInstance<VideoDialog>().last().onBackPressed()
        assertTrue("asked", CardJobs.until { ShadowDialog.getLatestDialog() is KaiaDialog })
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.secondary_button)!!.performClick()
        assertTrue("closed", CardJobs.until { video.isFinishing })
        assertEquals(listOf(offer.id), BackendStandIn.disengagements(CardJobs.email).map { it.get("card_offer_id").asLong })
    }
}
