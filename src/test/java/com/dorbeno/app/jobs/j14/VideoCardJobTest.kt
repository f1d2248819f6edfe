package com.dorbeno.app.jobs.j14

import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.app.view.trainings.universalcard.UniversalCardComponentData
import com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: a video card plays its screen's video to the end and opens the feedback. */
@RunWith(RobolectricTestRunner::class)
class VideoCardJobTest : CardJobTest() {

    @Test
    fun videoCardPlaysToFeedback() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.UniversalCard)
        val video = CardJobs.start(VideoComponentActivity::class.java, VideoComponentActivity.createIntent(
            ApplicationProvider.getApplicationContext(), UniversalCardComponentData(offer, offer.card.screens.orEmpty())))
        val feedback = CardJobs.next(video, TrainingFeedbackActivity::class.java)
        assertEquals(offer.id, feedback!!.getParcelableExtra<VideoCompleteParameter>("COMPLETE_PARAMETER")!!.cardOffer.id)
    }
}
