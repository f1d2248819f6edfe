/*
 * Checks each user-update task that sign-in triggers. A test seeds one piece of user state or
 * profile in BackendStandIn and signs in through OnboardingSteps. It then opens the screen sign-in
 * starts or finds the dialog it shows, answers it, and asserts on what BackendStandIn stored and
 * on the current user. The backend starts once for the class, BackendStandIn is reset before each
 * test, and OnboardingSteps.stopKoin runs after each test. signInTo and dialogOn poll with
 * OnboardingSteps.await, and its null result passes through when nothing matches.
 */
package com.dorbeno.app.jobs.usertasks

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.onboarding.OnboardingSteps
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.view.dialogs.MetricDialog
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import com.dorbeno.app.view.general.CustomCheckBox
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.UpdatedTermsActivity
import com.dorbeno.app.view.pro.HukCorporateVerificationActivity
import com.dorbeno.app.view.questions.QuestionActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/** The user-update tasks run after signing in, each fired by the user state the stand-in keeps. */
@RunWith(RobolectricTestRunner::class)
class UserTasksJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    /**
     * The same account that OnboardingSteps.signIn uses, so data seeded for it decides which task
     * fires.
     */
    private val email get() = OnboardingSteps.email

    /**
     * Clears seeded state before each test, so a flag from an earlier test cannot fire a task
     * here.
     */
    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun stop() = OnboardingSteps.stopKoin()

    /** Signs in on the sign-in screen and waits until it starts [type] (other starts skipped). */
    private fun signInTo(type: Class<out Activity>): Intent? {
        // signIn returns the sign-in activity and the first intent it started, which may be null.
        val (signIn, first) = OnboardingSteps.signIn()
        // When the first start is already the wanted screen it is returned at once, since it has
        // already left the started-activity queue.
        if (first?.component?.className == type.name) return first
        // Otherwise this drains started intents until one matches. Non-matching starts are
        // consumed and lost.
        return OnboardingSteps.await { generateSequence { shadowOf(signIn).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }
    }

    /**
     * The cast throws if the activity is not a FragmentActivity; the result is the first fragment
     * of type T, or null.
     */
    private inline fun <reified T> dialogOn(activity: Activity): T? =
        OnboardingSteps.await { (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() }

    /**
     * Ended "huk" coverage makes sign-in open the verification screen. The screen shows its
     * cover-costs message, ignores back, and opens the partner app's view link with a non-empty
     * expires parameter.
     */
    @Test
    fun endedHukCoverageAsksToVerifyTheCorporate() {
        BackendStandIn.endCorporateCoverage(email, "huk", 3)
        val intent = signInTo(HukCorporateVerificationActivity::class.java)
        assertNotNull("verification started", intent)
        val huk = OnboardingSteps.launch<HukCorporateVerificationActivity>(intent!!)
        val coverCosts = huk.findViewById<TextView>(R.id.cover_costs_message)
        // Waits until the message is filled, because it can still be empty when the screen first
        // starts.
        assertNotNull("corporate bound", OnboardingSteps.await { coverCosts.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(huk.getString(R.string.sponsor__alert__message__sponsor_might_cover_costs), coverCosts.text.toString())
        huk.onBackPressed()
        // The screen is still not finishing after back, so the user cannot leave it that way.
        assertFalse(huk.isFinishing)
        // with the insurer's app on the device, its extend page opens with the coverage's end
        val partnerApp = ComponentName("com.example.partnerapp", "com.example.partnerapp.Extend")
        // The partner activity is registered with a DEFAULT-category ACTION_VIEW filter on the
        // "partner-app" scheme, which an implicit view intent needs in order to resolve to it.
        shadowOf(huk.packageManager).addActivityIfNotPresent(partnerApp)
        shadowOf(huk.packageManager).addIntentFilterForActivity(partnerApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("partner-app") })
        huk.findViewById<View>(R.id.action_subscribe).performClick()
        // The intent the subscribe button started; its data carries the scheme and the expires
        // parameter.
        val partner = shadowOf(huk).nextStartedActivity
        assertEquals("partner-app", partner.data?.scheme)
        assertTrue(partner.data?.getQueryParameter("expires").orEmpty().isNotEmpty())
    }

    /**
     * A doctor visit status of "required-initially" shows the visit dialog with its matching
     * title. Checking the box and submitting clears the status on the server and in the current
     * user, then closes the dialog.
     */
    @Test
    fun dueDoctorVisitIsConfirmed() {
        BackendStandIn.setPro(email, true)
        BackendStandIn.setUserState(email, "doctor_visit_status", "required-initially")
        val (signIn, _) = OnboardingSteps.signIn()
        val dialog = OnboardingSteps.await { dialogOn<VisitDoctorDialog>(signIn)?.dialog }!!
        assertEquals(signIn.getString(R.string.visit_doctor__label__title__required_initially), dialog.findViewById<TextView>(ResourceIds.title_text).text.toString())
        dialog.findViewById<CheckBox>(ResourceIds.confirm_checkbox).isChecked = true
        dialog.findViewById<View>(ResourceIds.submit_button).findViewById<View>(ResourceIds.primary_button).performClick()
        // The field must become JSON null, not be removed, for the takeIf to pass.
        assertNotNull("visit confirmed", OnboardingSteps.await { BackendStandIn.user(email).getAsJsonObject("state").get("doctor_visit_status").takeIf { it.isJsonNull } })
        // The local user is refreshed as well, so the task does not fire again on its next check.
        assertNotNull("user refreshed", OnboardingSteps.await { GlobalContext.getCurrentUser()?.takeIf { it.state.doctorVisitStatus == null } })
        assertNotNull("dialog closed", OnboardingSteps.await { dialog.takeIf { !it.isShowing } })
    }

    /**
     * A pro user who completed a PhysCard yesterday and last tracked metrics a day ago is shown
     * the metric dialog. Pain 7 and sleep 3 are set on the sliders, and the logged metric must
     * carry both values.
     */
    @Test
    fun noMetricTodayAsksForPainAndSleep() {
        BackendStandIn.setPro(email, true)
        BackendStandIn.completeCardDaysAgo(email, "PhysCard", 1)
        BackendStandIn.setUserState(email, "last_metrics_tracked_at", Instant.now().minus(Duration.ofDays(1)))
        val (signIn, _) = OnboardingSteps.signIn()
        val metric = dialogOn<MetricDialog>(signIn)!!
        // The next button is looked up once and reused for both pages.
        val next = metric.requireView().findViewById<View>(R.id.question_button).findViewById<View>(R.id.button)
        // the pain page, then the sleep page: each slider moved, then "next"
        var page: SeekBar? = null
        for (level in listOf(7, 3)) {
            // The takeIf waits for a new page's seek bar, not the previous page's one still in the
            // fragment list.
            page = OnboardingSteps.await { metric.childFragmentManager.fragments.lastOrNull()?.view?.findViewById<SeekBar>(ResourceIds.seek_bar)?.takeIf { it !== page } }!!
            // Sets progress in code, with no touch, unlike MetricDialogJobTest, which drags the
            // thumb.
            page.progress = level
            next.performClick()
        }
        // Waiting for pain 7 keeps an earlier metric entry from being taken as this one.
        val logged = OnboardingSteps.await { BackendStandIn.metrics(email).lastOrNull()?.takeIf { it.get("pain_value").asInt == 7 } }
        assertEquals(3, logged!!.get("sleep_value").asInt)
        assertNotNull("dialog closed", OnboardingSteps.await { metric.takeIf { it.isRemoving || !it.isAdded } })
    }

    /**
     * A required password change opens the question screen with a forgot-password button. Entering
     * the seeded password and a new one finishes the flow and clears the flag.
     */
    @Test
    fun requiredPasswordChangeIsSaved() {
        BackendStandIn.setPro(email, true)
        BackendStandIn.setUserState(email, "is_password_change_required", true)
        val intent = signInTo(QuestionActivity::class.java)
        val question = OnboardingSteps.launch<QuestionActivity>(intent!!)
        // the mandatory change, with its "forgot password" way out
        assertTrue(question.findViewById<View>(R.id.forgot_password_button).isShown)
        // The first field takes the current seeded password, the second the new one.
        question.findViewById<CustomTextField>(R.id.first).text = BackendStandIn.seededPassword()
        question.findViewById<CustomTextField>(R.id.second).text = "Newpass-123"
        question.findViewById<View>(ResourceIds.nextButton).findViewById<View>(R.id.button).performClick()
        // takeIf turns false into null, so await keeps polling until the screen is finishing.
        assertNotNull("flow closed", OnboardingSteps.await { question.isFinishing.takeIf { it } })
        assertFalse(BackendStandIn.user(email).getAsJsonObject("state").get("is_password_change_required").asBoolean)
    }

    /**
     * A null data-protection acceptance opens the updated-terms screen. Next fails until the box
     * is checked, and then stores an acceptance time.
     */
    @Test
    fun updatedTermsAreAccepted() {
        BackendStandIn.setPro(email, true)
        BackendStandIn.setUserProfile(email, "accepted_data_protection_at", null)
        val intent = signInTo(UpdatedTermsActivity::class.java)
        val terms = OnboardingSteps.launch<UpdatedTermsActivity>(intent!!)
        val next = terms.findViewById<View>(R.id.next_button).findViewById<View>(R.id.button)
        // This first click, with the box unchecked, must only mark the checkbox with an error.
        next.performClick()
        assertTrue(terms.findViewById<CustomCheckBox>(R.id.terms_checkbox).error)
        terms.findViewById<CustomCheckBox>(R.id.terms_checkbox).isChecked = true
        next.performClick()
        assertNotNull("terms closed", OnboardingSteps.await { terms.isFinishing.takeIf { it } })
        assertFalse(BackendStandIn.user(email).getAsJsonObject("profile").get("accepted_data_protection_at").isJsonNull)
    }
}
