/*
 * Plays a warm-up card through its game and back. A pro user opens an offered WarmupCard, and
 * tapping start must launch WarmupGameActivity. The test starts that intent itself and lets
 * CoachUser drive the game until it finishes with RESULT_OK. The game's result is then delivered
 * to the card, which must open TrainingFeedbackActivity. Last, the game's view model is observed
 * for 10 s to check that no NO_MOVEMENT_DETECTED update follows the finish.
 */
package com.dorbeno.app.jobs.motioncoach

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.kcc.view.WarmupGameActivity
import com.dorbeno.kcc.view.fragments.WarmUpGameFragment
import com.dorbeno.kcc.viewmodel.WarmUpGameViewModel
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGameStateUpdate
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WarmupGameTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppBackend.start()
    }

    @Before fun reset() = BackendStandIn.reset()

    @After fun koin() = com.dorbeno.app.AppBackend.endProcess()

    @Test
    fun coinsCollectedByTheFigureFinishTheGameAndTheCardOpensFeedback() {
        CardJobs.signInPro()
        val card = CardJobs.start(WarmupCardActivity::class.java, WarmupCardActivity.createIntent(
            ApplicationProvider.getApplicationContext(), CardJobs.expanded(CardJobs.offer(CardType.WarmupCard))))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val intent = CardJobs.next(card, WarmupGameActivity::class.java)
        assertNotNull("game started", intent)

        // The device is prepared only now, just before the game is built, so the game registers
        // against the accelerometer that CoachUser later feeds.
        CoachUser.prepareDevice()
        val game = CardJobs.start(WarmupGameActivity::class.java, intent!!)
        assertTrue("game finished", CoachUser.runUntilFinished(game, 90))
        assertEquals(Activity.RESULT_OK, shadowOf(game).resultCode)
        // The card gets the game's result code and data as the answer to the very intent it
        // started.
        shadowOf(card).receiveResult(intent, shadowOf(game).resultCode, shadowOf(game).resultIntent)
        assertNotNull("feedback opened", CardJobs.next(card, TrainingFeedbackActivity::class.java))

        // once complete, the game no longer reports a lack of movement (its timer is 8 s)
        val updates = mutableListOf<WarmupGameStateUpdate>()
        val play = game.supportFragmentManager.fragments.first { it is WarmUpGameFragment }
        // A provider scoped to the game fragment returns the view model held in that fragment's
        // store. observeForever keeps listening with no lifecycle owner.
        ViewModelProvider(play)[WarmUpGameViewModel::class.java].stateUpdates.observeForever { updates += it }
        // until returns false when it times out, so this passes only if a full 10 s go by without
        // the update. That span outlasts the 8 s timer.
        assertFalse("no movement reported after the end", CardJobs.until(10) { WarmupGameStateUpdate.NO_MOVEMENT_DETECTED in updates })
    }
}
