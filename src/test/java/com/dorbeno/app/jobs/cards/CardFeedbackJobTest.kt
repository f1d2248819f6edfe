/*
 * Opens the training feedback screen directly with an audio completion parameter for the signed-in
 * Pro user's open audio card, using CardJobTest's per-test reset and process end. The test first
 * waits until the backend reports the offer completed, which the screen does without any tap. It
 * then taps the feedback button and expects MainActivity to be started.
 */
package com.dorbeno.app.jobs.cards

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback screen completes the card at the backend and goes on to Main. */
@RunWith(RobolectricTestRunner::class)
class CardFeedbackJobTest : CardJobTest() {

    @Test
    fun feedbackCompletesCardAndOpensMain() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.AudioCard)
        val feedback = CardJobs.start(TrainingFeedbackActivity::class.java, TrainingFeedbackActivity.createIntent(
            ApplicationProvider.getApplicationContext(), AudioCompleteParameter(offer, offer.card.secondsVariants!![0])))
        assertTrue("completed", CardJobs.until { CardJobs.completed(offer) })
        feedback.findViewById<View>(ResourceIds.feedbackButton).performClick()
        assertNotNull("main", CardJobs.next(feedback, MainActivity::class.java))
    }
}
