package com.dorbeno.app.jobs.j14

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity
import com.dorbeno.app.view.trainings.AudioTrainingActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: an audio card downloads its audio, the training plays it to the end and opens the feedback. */
@RunWith(RobolectricTestRunner::class)
class AudioCardJobTest : CardJobTest() {

    @Test
    fun audioCardPlaysToFeedback() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.AudioCard)
        val card = CardJobs.start(AudioCardActivity::class.java,
            AudioCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val training = CardJobs.next(card, AudioTrainingActivity::class.java)
        assertNotNull("training started", training)

        val feedback = CardJobs.next(CardJobs.start(AudioTrainingActivity::class.java, training!!), TrainingFeedbackActivity::class.java)
        val parameter = feedback!!.getParcelableExtra<AudioCompleteParameter>("COMPLETE_PARAMETER")!!
        assertEquals(offer.id, parameter.cardOffer.id)
        assertEquals(offer.card.secondsVariants!![0], parameter.audioSecondsVariant)
    }
}
