package com.dorbeno.app.jobs.settings

import android.content.Intent
import android.webkit.WebView
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.RatingDeepLinkActivity
import com.dorbeno.app.view.main.progress.GeneralSettingsActivity
import com.dorbeno.app.view.main.progress.ShareActivity
import com.dorbeno.app.view.main.progress.TermsActivity
import com.dorbeno.app.view.pro.ProStatusActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ra.SettingsBinding
import java.net.URL
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorbeno.app.view.dialogs.SetReminderDialogs
import com.dorbeno.app.view.general.splash.SplashActivity
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.app.view.general.WelcomeProActivity
import com.dorbeno.app.view.main.managedata.DeleteAccountActivity
import com.dorbeno.app.view.main.managedata.ManageDataActivity
import com.dorbeno.app.view.main.scheduleforlater.ReminderFeedbackActivity
import java.time.OffsetDateTime
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.main.managedata.ManageDataWithdrawDialogFragment
import com.dorbeno.app.view.general.signup.NotProBlockingActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.guide.HelpCenterActivity

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = AppBackend.endProcess()

    @Test
    fun settingsRowsOpenTheirScreensAndLegalTexts() {
        val settings = J18.settings()
        val rows = SettingsBinding.bind(settings.supportFragmentManager.findFragmentById(R.id.settings_container)!!.requireView())
        J18.await { rows.fullName.text.takeIf { it.isNotEmpty() } }
        J18.tap(rows.helpCenter)
        val help = J18.launch<HelpCenterActivity>(J18.next(settings)!!)
        assertTrue(J18.texts(help.window.decorView).single().contains("support.app-backend.example/hc/"))
        assertEquals(J18.email, (Zendesk.INSTANCE.identity as AnonymousIdentity).email)
        J18.tap(rows.courseEnrollment)
        assertEquals(CourseEnrollmentActivity::class.java.name, J18.next(settings)!!.component!!.className)
        J18.tap(rows.subscription)
        assertEquals(ProStatusActivity::class.java.name, J18.next(settings)!!.component!!.className)
        J18.tap(rows.trainingSchedule)
        assertEquals(QuestionActivity::class.java.name, J18.next(settings)!!.component!!.className)
        // the US environment has no manage-data row; the voucher user's corporate allows no sharing
        assertTrue(!rows.manageYourData.isShown && !rows.share.isShown)
        J18.tap(rows.general)
        val general = J18.launch<GeneralSettingsActivity>(J18.next(settings)!!)
        J18.tap(general.findViewById(ResourceIds.terms))
        val terms = J18.launch<TermsActivity>(J18.next(general)!!)
        val url = shadowOf(terms.findViewById<WebView>(ResourceIds.webView)).lastLoadedUrl
        assertTrue(URL(url).readText().contains("Terms of Use"))
        J18.tap(general.findViewById(ResourceIds.acknowledgements))
        val licences = J18.launch<OssLicensesMenuActivity>(J18.next(general)!!)
        assertEquals(general.getString(R.string.settings__label__acknowledgements), licences.title)
        J18.tap(general.findViewById(ResourceIds.support))
        val mail = J18.next(general)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@app-backend.example", mail.action to mail.dataString)
    }

    private fun rows(settings: android.app.Activity) =
        SettingsBinding.bind((settings as FragmentActivity).supportFragmentManager.findFragmentById(R.id.settings_container)!!.requireView())

    // the question button's listener sits on its inner button
    private fun saveButton(activity: android.app.Activity) = activity.findViewById<View>(ResourceIds.nextButton).findViewById<View>(R.id.button)

    @Test
    fun profileNameIsSaved() {
        val settings = J18.settings()
        rows(settings).profile.performClick()
        val question = J18.launch<QuestionActivity>(J18.next(settings)!!)
        question.findViewById<CustomTextField>(R.id.first).text = "Rosa"
        saveButton(question).performClick()
        assertTrue(J18.await { question.isFinishing.takeIf { it } } == true)
        assertEquals("Rosa", BackendStandIn.user(J18.email).getAsJsonObject("profile").get("first_name").asString)
    }

    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        val settings = J18.settings()
        J18.tap(rows(settings).general)
        val general = J18.launch<GeneralSettingsActivity>(J18.next(settings)!!)
        J18.tap(general.findViewById(ResourceIds.password))
        val question = J18.launch<QuestionActivity>(J18.next(general)!!)
        question.findViewById<CustomTextField>(R.id.second).text = "Newpass-123"
        saveButton(question).performClick()
        assertEquals(question.getString(R.string.generic__error__message__field_is_required), question.findViewById<CustomTextField>(R.id.first).error)
        question.findViewById<CustomTextField>(R.id.first).text = BackendStandIn.seededPassword()
        saveButton(question).performClick()
        assertTrue(J18.await { J18.signIn("Newpass-123") } != null)
    }

    @Test
    fun emailChangeNeedsTheRightPassword() {
        val settings = J18.settings()
        J18.tap(rows(settings).general)
        val general = J18.launch<GeneralSettingsActivity>(J18.next(settings)!!)
        J18.tap(general.findViewById(ResourceIds.email))
        val question = J18.launch<QuestionActivity>(J18.next(general)!!)
        J18.await { J18.texts(question.window.decorView).takeIf { "Current password" in it } }
        val password = question.findViewById<CustomTextField>(R.id.second)
        question.findViewById<CustomTextField>(R.id.first).text = "rosa@dorbeno.test"
        password.text = "wrong-password-1"
        saveButton(question).performClick()
        assertTrue(J18.await { password.error?.takeIf { it == question.getString(R.string.generic__error__message__wrong_current_password) } } != null)
        password.text = BackendStandIn.seededPassword()
        saveButton(question).performClick()
        val hint = question.findViewById<android.widget.TextView>(R.id.hint_text)
        assertTrue(J18.await { hint.text.takeIf { it == question.getString(R.string.settings__hint__you_will_receive_change_email_confirmation) } } != null)
        assertEquals("rosa@dorbeno.test", BackendStandIn.user("rosa@dorbeno.test").get("email").asString)
    }

    @Test
    fun languageChangeAppliesAndRestartsTheScreen() {
        val settings = J18.settings()
        J18.tap(rows(settings).general)
        val general = J18.launch<GeneralSettingsActivity>(J18.next(settings)!!)
        J18.tap(general.findViewById(ResourceIds.language))
        val open = J18.next(general)!!
        val question = J18.launch<QuestionActivity>(open)
        val german = question.getString(Utils.getLanguageStringId("de-DE", question))
        J18.await { J18.texts(question.window.decorView).takeIf { german in it } }
        J18.click(question.window.decorView, german)
        saveButton(question).performClick()
        assertTrue(J18.await { question.isFinishing.takeIf { it } } == true)
        assertEquals("de-DE", BackendStandIn.user(J18.email).getAsJsonObject("profile").get("language").asString)
        assertEquals("de", Utils.getAppLocale().language)
        shadowOf(general).receiveResult(open, shadowOf(question).resultCode, shadowOf(question).resultIntent)
        assertEquals(GeneralSettingsActivity::class.java.name, J18.next(general)!!.component!!.className)
        assertTrue(general.isFinishing)
    }

    @Test
    fun trainingScheduleOpensFromItsLink() {
        val question = J18.launch<QuestionActivity>(J18.deepLink("dorbeno://goto?screen=training_schedule"))
        assertTrue(J18.await { J18.texts(question.window.decorView).takeIf { "Tuesday" in it } } != null)
    }

    @Test
    fun trainingScheduleIsSaved() {
        val settings = J18.settings()
        J18.tap(rows(settings).trainingSchedule)
        val question = J18.launch<QuestionActivity>(J18.next(settings)!!)
        J18.await { J18.texts(question.window.decorView).takeIf { "Tuesday" in it } }
        Finger.tap(J18.row(question.window.decorView, "Tuesday"))
        Finger.tap(saveButton(question))
        assertTrue(J18.await { question.isFinishing.takeIf { it } } == true)
        assertTrue(BackendStandIn.user(J18.email).getAsJsonObject("training_schedule").get("tuesday").asBoolean)
    }

    /** Manage data, as its Settings row opens it in the EU (the stand-in's environment is the US one). */
    private fun manageData(): ManageDataActivity {
        val manageData = J18.launch<ManageDataActivity>(ManageDataActivity.createIntent(J18.main()))
        J18.await { J18.texts(manageData.window.decorView).takeIf { "Delete account" in it } }
        return manageData
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for all of the list's rows
    fun consentIsGivenAndHistoryExportedAsPdf() {
        val manageData = manageData()
        J18.row(manageData.window.decorView, "Motion coach data").findViewById<View>(ResourceIds.consentSwitch).performClick()
        assertTrue(J18.await { BackendStandIn.user(J18.email).getAsJsonObject("profile").get("accepted_motion_coach_at").takeIf { !it.isJsonNull } } != null)
        J18.click(manageData.window.decorView, "Export PDF")
        val open = J18.next(manageData)!!
        assertEquals(Intent.ACTION_VIEW to "application/pdf", open.action to open.type)
        assertTrue(manageData.contentResolver.openInputStream(open.data!!)!!.readBytes().decodeToString().startsWith("%PDF"))
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for all of the list's rows
    fun withdrawingProcessingConsentIsConfirmedThenLeadsToDeletion() {
        val manageData = manageData()
        J18.row(manageData.window.decorView, "Personal data consent").findViewById<View>(ResourceIds.consentSwitch).performClick()
        val dialog = J18.await { (manageData.supportFragmentManager.findFragmentByTag(ManageDataWithdrawDialogFragment::class.java.name) as? DialogFragment)?.dialog }!!
        dialog.findViewById<View>(ResourceIds.primary_button).performClick()
        assertEquals(DeleteAccountActivity::class.java.name, J18.next(manageData)!!.component!!.className)
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for all of the list's rows
    fun deleteAccountChecksThePasswordThenSignsOut() {
        val manageData = manageData()
        J18.click(manageData.window.decorView, "Delete account")
        val delete = J18.launch<DeleteAccountActivity>(J18.next(manageData)!!)
        delete.findViewById<CustomTextField>(R.id.passwordField).text = "wrong-password-1"
        delete.findViewById<View>(R.id.submitButton).performClick()
        val error = delete.findViewById<android.widget.TextView>(R.id.error)
        assertTrue(J18.await { error.text?.takeIf { it == delete.getString(R.string.generic__error__message__wrong_credentials) } } != null)
        delete.findViewById<CustomTextField>(R.id.passwordField).text = BackendStandIn.seededPassword()
        delete.findViewById<View>(R.id.submitButton).performClick()
        assertEquals(WelcomeActivity::class.java.name, J18.await { shadowOf(delete).nextStartedActivity?.takeIf { it.component?.className == WelcomeActivity::class.java.name } }?.component?.className)
        assertTrue(J18.signIn() == null)
    }

    @Test
    fun subscriptionShowsTheUsersPass() {
        // covered by the user's corporate until a date: its message names that date
        BackendStandIn.setExpiringCorporatePro(J18.email, "acme", 40)
        val settings = J18.settings(null)
        J18.tap(rows(settings).subscription)
        val status = J18.launch<ProStatusActivity>(J18.next(settings)!!)
        val text = status.findViewById<android.widget.TextView>(ResourceIds.statusDescription)
        val date = com.dorbeno.app.utils.Utils.formatLongDate(GlobalContext.getCurrentUser()!!.state.proSubscription!!.expiresAt!!)
        assertTrue(text.isShown)
        assertEquals("Your Acme coverage ends on $date.\n\n" + status.getString(R.string.sponsor__label__expirable_pro_status_desc, date), text.text.toString())
        assertTrue(!status.findViewById<View>(ResourceIds.cancelButton).isShown)
    }

    @Test
    fun braintreeSubscriptionIsCancelled() {
        val settings = J18.settings("braintree")
        J18.tap(rows(settings).subscription)
        val status = J18.launch<ProStatusActivity>(J18.next(settings)!!)
        assertEquals(status.getString(R.string.subscription__label__braintree_pro_status_desc), status.findViewById<android.widget.TextView>(ResourceIds.statusDescription).text.toString())
        status.findViewById<View>(ResourceIds.cancelButton).findViewById<View>(ResourceIds.primary_button).performClick()
        val dialog = J18.await { (status.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.dialog }!!
        dialog.findViewById<View>(ResourceIds.secondary_button).performClick()
        assertTrue(J18.await { BackendStandIn.user(J18.email).getAsJsonObject("state").get("pro_subscription").takeIf { it.isJsonNull } } != null)
        // no longer Pro, the user is blocked again
        assertEquals(NotProBlockingActivity::class.java.name, J18.next(status)!!.component!!.className)
    }

    @Test
    fun userWhoBecomesProIsWelcomed() {
        val signIn = com.dorbeno.app.jobs.account.Screens.signIn(J18.email, BackendStandIn.seededPassword())
        J18.endBlocked(signIn)
        // the sign-in's user-update run goes on after the blocked screen; one run at a time (UserController), so a start
        // made while it still runs would pass its own run over
        val running = com.dorbeno.app.manager.UserController::class.java.getDeclaredField("running").apply { isAccessible = true }
        assertTrue("sign-in's run ended", J18.await { true.takeUnless { running.getBoolean(null) } } != null)
        // the user leaves the app: the sign-in screen ends (while it stayed, every screen that runs observes the app's UI
        // task queue, and the sign-in screen could take the new start's user-update run and start the welcome itself)
        signIn.finish()
        BackendStandIn.setPro(J18.email, true)
        // paid on the web, the user opens the app again: its start loads the user, now Pro
        val splash = J18.launch<SplashActivity>(com.dorbeno.app.jobs.account.Screens.launcherIntent())
        assertTrue(J18.await { shadowOf(splash).nextStartedActivity?.takeIf { it.component?.className == WelcomeProActivity::class.java.name } } != null)
    }

    @Test
    fun referralLinkIsShared() {
        val controller = org.robolectric.Robolectric.buildActivity(ShareActivity::class.java, J18.deepLink("dorbeno://share/referral"))
        // opened above the main screen, the share screen is not its task's root
        shadowOf(controller.get()).setIsTaskRoot(false)
        val share = controller.setup().get()
        val chooser = J18.next(share)!!
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("/invite/ALEX14"))
    }

    @Test
    fun ratingLinkRunsTheReviewFlowAndCloses() {
        // the device has no Play Store: its review service cannot be bound
        shadowOf(J18.context).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        val next = J18.deepLink("dorbeno://trigger/request_inapp_review")
        assertEquals(RatingDeepLinkActivity::class.java.name, next.component!!.className)
        val rating = J18.launch<RatingDeepLinkActivity>(next)
        assertTrue(J18.await { rating.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun reminderForLaterPostsTheNotificationAndTakesReasons() {
        val main = J18.main()
        var picked: OffsetDateTime? = null
        SetReminderDialogs.getDateTimeWithPickers(main.supportFragmentManager, { picked = it }, {}, false)
        for (tag in listOf("DateDialog", "TimeDialog")) {
            val dialog = J18.await { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? android.app.AlertDialog }!!
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(J18.await { picked } != null)
        val alarm = shadowOf(main.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        alarm.operation!!.send()
        val notification = J18.await { shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        val feedback = J18.launch<ReminderFeedbackActivity>(ReminderFeedbackActivity.createIntent(main, picked))
        J18.await { J18.texts(feedback.window.decorView).takeIf { it.isNotEmpty() } }
        J18.click(feedback.window.decorView, feedback.getString(R.string.schedule_for_later__label__i_have_no_time))
        feedback.findViewById<View>(R.id.send_button).performClick()
        assertTrue(feedback.isFinishing)
    }
}
