/*
 * Runs Day One from its welcome intent to the coach offer for a pro user signed in through the
 * app. The welcome and primer screens are built from the intents their predecessors start. The
 * phys and audio sessions are not run; their results are handed to the primer instead. The
 * feedback screen is recreated once, and BackendStandIn must count exactly one Day One submission.
 */
package com.dorbeno.app.jobs.onboarding

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.model.CompleteDayOne
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.general.integrateddayone.IntegratedDayOneCoachActivity
import com.dorbeno.app.view.general.integrateddayone.IntegratedDayOneFeedbackActivity
import com.dorbeno.app.view.general.integrateddayone.IntegratedDayOnePrimerActivity
import com.dorbeno.app.view.general.integrateddayone.IntegratedDayWelcomeActivity
import com.dorbeno.app.view.trainings.AudioTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Day One, started by its intent: welcome, primer, phys and audio session, feedback, coach offer. */
@RunWith(RobolectricTestRunner::class)
class DayOneTest {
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
    fun dayOneIsTrainedAndCompleted() {
        // The seeded user becomes pro before signing in, so the sign-in sees the pro flag.
        BackendStandIn.setPro(OnboardingSteps.email, true)
        OnboardingSteps.signIn()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The welcome screen is started with CHECK_UP_STATE set to false.
        val welcome = OnboardingSteps.launch<IntegratedDayWelcomeActivity>(
            Intent(context, IntegratedDayWelcomeActivity::class.java).putExtra("CHECK_UP_STATE", false))
        welcome.findViewById<ProgressButton>(R.id.continue_button).performClick()
        // next waits up to 15 s for the started intent, and !! fails the test if none comes.
        val primerIntent = OnboardingSteps.next(welcome)!!
        assertEquals(IntegratedDayOnePrimerActivity::class.java.name, primerIntent.component!!.className)

        val primer = OnboardingSteps.launch<IntegratedDayOnePrimerActivity>(primerIntent)
        primer.findViewById<ProgressButton>(R.id.continue_button).performClick()
        val phys = OnboardingSteps.next(primer)!!
        assertEquals(PhysTrainingActivity::class.java.name, phys.component!!.className)
        // the phys session ends with the exercises bookmarked in it
        shadowOf(primer).receiveResult(phys, Activity.RESULT_OK, Intent().putExtra("COMPLETE_DAY_ONE", CompleteDayOne(mutableListOf(firstExercise()))))
        val audio = OnboardingSteps.next(primer)!!
        assertEquals(AudioTrainingActivity::class.java.name, audio.component!!.className)
        // The audio session returns RESULT_OK with no data.
        shadowOf(primer).receiveResult(audio, Activity.RESULT_OK, null)
        val feedbackIntent = OnboardingSteps.next(primer)!!

        // day one is submitted as the feedback screen opens, and once only, though the screen is turned meanwhile
        val feedback = Robolectric.buildActivity(IntegratedDayOneFeedbackActivity::class.java, feedbackIntent).setup().recreate().get()
        Finger.tap(feedback.findViewById(R.id.show_coach_button))
        assertEquals(IntegratedDayOneCoachActivity::class.java.name, OnboardingSteps.next(feedback)!!.component!!.className)
        // Counts the Day One submissions BackendStandIn received for the seeded user.
        assertEquals(1, BackendStandIn.dayOneSubmissions(OnboardingSteps.email))
    }

    /**
     * Throws if the holder has no Day One or its phys step offers are empty.
     */
    private fun firstExercise(): Long = com.dorbeno.app.manager.CoachSessionHolder.getDayOne()!!.physStepOffers.first().physExercise.id
}
