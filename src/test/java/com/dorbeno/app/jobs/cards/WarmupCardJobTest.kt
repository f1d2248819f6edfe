/*
 * Follows a warm-up card from its start button to the warm-up game intent and hands the card an OK
 * result for that intent. It then checks that the feedback screen opened next carries the same
 * card offer.
 */
package com.dorbeno.app.jobs.cards

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.WarmUpCompleteParameter
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.kcc.view.WarmupGameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A warm-up card starts the warm-up game and, on its result, opens the feedback. */
@RunWith(RobolectricTestRunner::class)
class WarmupCardJobTest : CardJobTest() {

    @Test
    fun warmupGameResultOpensFeedback() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.WarmupCard)
        val card = CardJobs.start(WarmupCardActivity::class.java,
            WarmupCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val game = CardJobs.next(card, WarmupGameActivity::class.java)!!
        // The result goes to the card. The game screen itself is never launched; its intent only
        // matches the card's request. With null data, the card has to act on the OK code alone.
        shadowOf(card).receiveResult(game, Activity.RESULT_OK, null)
        val feedback = CardJobs.next(card, TrainingFeedbackActivity::class.java)
        assertEquals(offer.id, feedback!!.getParcelableExtra<WarmUpCompleteParameter>("COMPLETE_PARAMETER")!!.cardOffer.id)
    }
}
