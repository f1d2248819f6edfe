/*
 * Drives a Pro user, under Robolectric, from the screen that generates day one through the
 * recommended first session and congratulations to main. No screen is started by the system: each
 * one is launched by hand from the Intent its predecessor started, which OnboardingSteps.next
 * returns, and the !! on that result fails the test if no screen was started. The backend is
 * started once for the class, and the BackendStandIn is reset before each test. At the end the
 * test checks that the "ready now" answer appears among the events the BackendStandIn tracked.
 */
package com.dorbeno.app.jobs.onboarding

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.onboarding.CongratulationsActivity
import com.dorbeno.app.view.onboarding.GeneratingDayOneActivity
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first session after the assessment: generating day one, "ready now?", congratulations, main. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun stop() = OnboardingSteps.stopKoin()

    @Test
    fun readyNowGoesToMainFromOnboarding() {
        // Pro is set before signIn, so the user is already Pro when signing in.
        BackendStandIn.setPro(OnboardingSteps.email, true)
        com.dorbeno.app.jobs.motioncoach.CoachUser.onWifi()
        OnboardingSteps.signIn()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Only this first Intent is built directly; every later screen comes from the Intent that
        // its predecessor started.
        val generating = OnboardingSteps.launch<GeneratingDayOneActivity>(Intent(context, GeneratingDayOneActivity::class.java))
        val recommendedIntent = OnboardingSteps.next(generating)!!
        assertEquals(RecommendedFirstSessionActivity::class.java.name, recommendedIntent.component!!.className)

        val recommended = OnboardingSteps.launch<RecommendedFirstSessionActivity>(recommendedIntent)
        // the day's first movement card, from Today's first carousel
        val card = recommended.findViewById<TextView>(R.id.phys_description)
        // The card's text arrives after launch, so await polls until the card is shown with that
        // exact text; a null from await fails assertNotNull.
        assertNotNull(OnboardingSteps.await { card.takeIf { it.isShown && it.text == "Three exercises, two rounds." } })
        assertEquals("6 min", recommended.findViewById<TextView>(R.id.phys_time).text.toString())
        val list = recommended.findViewById<RecyclerView>(R.id.question_list)
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out row 0,
        // which is why the tap on the first answer waits for it.
        Finger.tap(OnboardingSteps.await { list.findViewHolderForAdapterPosition(0) }!!.itemView)
        Finger.tap(recommended.findViewById<ProgressButton>(R.id.continue_button))
        val congratulationsIntent = OnboardingSteps.next(recommended)!!
        assertEquals(CongratulationsActivity::class.java.name, congratulationsIntent.component!!.className)

        OnboardingSteps.workManager()
        val congratulations = OnboardingSteps.launch<CongratulationsActivity>(congratulationsIntent)
        Finger.tap(congratulations.findViewById<ProgressButton>(app.resources.ResourceIds.continueButton))
        val main = OnboardingSteps.next(congratulations)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Main must be started with at least one extra; the keys themselves are not checked.
        assertTrue(main.extras!!.keySet().isNotEmpty())
        // the answer reaches the collector with the first-session assessment
        assertNotNull(OnboardingSteps.await { BackendStandIn.trackedEvents().firstOrNull { "\"ready_for_first_session\":true" in it.toString() } })
    }
}
