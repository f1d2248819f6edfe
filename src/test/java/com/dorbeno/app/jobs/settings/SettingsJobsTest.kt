/*
 * Exercises Settings and the screens reached from it under Robolectric. It covers rows opening
 * their screens, profile, password, e-mail and language changes, the training schedule, and
 * manage-data consent, export and deletion. It also covers subscription status and cancelling,
 * becoming Pro, referral sharing, the rating link and reminders. Each test starts from a screen
 * that SettingsSteps gives (settings, main or a deep link) and acts on its views. It then launches
 * the next screen by hand from the Intent SettingsSteps.next returns. Results are checked on
 * screen and in the BackendStandIn's user record, and SettingsSteps.await polls wherever a change
 * lands later. The backend starts once for the class, is reset before each test, and the app
 * process ends after each.
 */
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
import com.dorbeno.app.view.main.MainActivity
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

    /**
     * Ending the process after each test keeps one test's app state out of the next.
     */
    @After
    fun end() = AppBackend.endProcess()

    @Test
    fun settingsRowsOpenTheirScreensAndLegalTexts() {
        val settings = SettingsSteps.settings()
        // The settings rows are reached through the binding of the fragment's view; requireView
        // throws if the fragment has not created it.
        val rows = SettingsBinding.bind(settings.supportFragmentManager.findFragmentById(R.id.settings_container)!!.requireView())
        // A non-empty full name shows the user has loaded into the rows before any of them is
        // tapped.
        SettingsSteps.await { rows.fullName.text.takeIf { it.isNotEmpty() } }
        SettingsSteps.tap(rows.helpCenter)
        val help = SettingsSteps.launch<HelpCenterActivity>(SettingsSteps.next(settings)!!)
        // single() throws unless the help screen shows exactly one text, which must hold the
        // help-center address.
        assertTrue(SettingsSteps.texts(help.window.decorView).single().contains("support.app-backend.example/hc/"))
        // The help desk's anonymous identity must carry the signed-in user's e-mail.
        assertEquals(SettingsSteps.email, (Zendesk.INSTANCE.identity as AnonymousIdentity).email)
        SettingsSteps.tap(rows.courseEnrollment)
        assertEquals(CourseEnrollmentActivity::class.java.name, SettingsSteps.next(settings)!!.component!!.className)
        SettingsSteps.tap(rows.subscription)
        assertEquals(ProStatusActivity::class.java.name, SettingsSteps.next(settings)!!.component!!.className)
        SettingsSteps.tap(rows.trainingSchedule)
        assertEquals(QuestionActivity::class.java.name, SettingsSteps.next(settings)!!.component!!.className)
        // the US environment has no manage-data row; the voucher user's corporate allows no sharing
        assertTrue(!rows.manageYourData.isShown && !rows.share.isShown)
        SettingsSteps.tap(rows.general)
        val general = SettingsSteps.launch<GeneralSettingsActivity>(SettingsSteps.next(settings)!!)
        SettingsSteps.tap(general.findViewById(ResourceIds.terms))
        val terms = SettingsSteps.launch<TermsActivity>(SettingsSteps.next(general)!!)
        // The terms WebView renders nothing here, so its URL is fetched and the document's text is
        // checked.
        val url = shadowOf(terms.findViewById<WebView>(ResourceIds.webView)).lastLoadedUrl
        assertTrue(URL(url).readText().contains("Terms of Use"))
        SettingsSteps.tap(general.findViewById(ResourceIds.acknowledgements))
        val licences = SettingsSteps.launch<OssLicensesMenuActivity>(SettingsSteps.next(general)!!)
        // The licences screen takes its title from the acknowledgements label.
        assertEquals(general.getString(R.string.settings__label__acknowledgements), licences.title)
        SettingsSteps.tap(general.findViewById(ResourceIds.support))
        val mail = SettingsSteps.next(general)!!
        // Action and data are compared as one pair, so a failure shows both.
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@app-backend.example", mail.action to mail.dataString)
    }

    /**
     * Binds the settings rows in tests that need only one of them; the cast gives access to
     * supportFragmentManager.
     */
    private fun rows(settings: android.app.Activity) =
        SettingsBinding.bind((settings as FragmentActivity).supportFragmentManager.findFragmentById(R.id.settings_container)!!.requireView())

    // the question button's listener sits on its inner button
    private fun saveButton(activity: android.app.Activity) = activity.findViewById<View>(ResourceIds.nextButton).findViewById<View>(R.id.button)

    @Test
    fun profileNameIsSaved() {
        val settings = SettingsSteps.settings()
        rows(settings).profile.performClick()
        val question = SettingsSteps.launch<QuestionActivity>(SettingsSteps.next(settings)!!)
        question.findViewById<CustomTextField>(R.id.first).text = "Rosa"
        saveButton(question).performClick()
        // isFinishing.takeIf { it } is null while the screen is still open, so await polls until
        // saving finishes it.
        assertTrue(SettingsSteps.await { question.isFinishing.takeIf { it } } == true)
        assertEquals("Rosa", BackendStandIn.user(SettingsSteps.email).getAsJsonObject("profile").get("first_name").asString)
    }

    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        val settings = SettingsSteps.settings()
        SettingsSteps.tap(rows(settings).general)
        val general = SettingsSteps.launch<GeneralSettingsActivity>(SettingsSteps.next(settings)!!)
        SettingsSteps.tap(general.findViewById(ResourceIds.password))
        val question = SettingsSteps.launch<QuestionActivity>(SettingsSteps.next(general)!!)
        // Only the new password is filled in, so the click below must be refused with a
        // required-field error on the current-password field.
        question.findViewById<CustomTextField>(R.id.second).text = "Newpass-123"
        saveButton(question).performClick()
        assertEquals(question.getString(R.string.generic__error__message__field_is_required), question.findViewById<CustomTextField>(R.id.first).error)
        question.findViewById<CustomTextField>(R.id.first).text = BackendStandIn.seededPassword()
        saveButton(question).performClick()
        // Sign-in with the new password succeeds only once the change has reached the backend, so
        // the check is polled.
        assertTrue(SettingsSteps.await { SettingsSteps.signIn("Newpass-123") } != null)
    }

    @Test
    fun emailChangeNeedsTheRightPassword() {
        val settings = SettingsSteps.settings()
        SettingsSteps.tap(rows(settings).general)
        val general = SettingsSteps.launch<GeneralSettingsActivity>(SettingsSteps.next(settings)!!)
        SettingsSteps.tap(general.findViewById(ResourceIds.email))
        val question = SettingsSteps.launch<QuestionActivity>(SettingsSteps.next(general)!!)
        // The form is ready once its "Current password" label shows; only then are its fields
        // filled.
        SettingsSteps.await { SettingsSteps.texts(question.window.decorView).takeIf { "Current password" in it } }
        val password = question.findViewById<CustomTextField>(R.id.second)
        question.findViewById<CustomTextField>(R.id.first).text = "rosa@dorbeno.test"
        password.text = "wrong-password-1"
        saveButton(question).performClick()
        // A wrong password must show the wrong-current-password error on the password field; the
        // e-mail is not changed at this point.
        assertTrue(SettingsSteps.await { password.error?.takeIf { it == question.getString(R.string.generic__error__message__wrong_current_password) } } != null)
        password.text = BackendStandIn.seededPassword()
        saveButton(question).performClick()
        val hint = question.findViewById<android.widget.TextView>(R.id.hint_text)
        // With the right password, the hint changes to the confirmation notice that is awaited
        // here.
        assertTrue(SettingsSteps.await { hint.text.takeIf { it == question.getString(R.string.settings__hint__you_will_receive_change_email_confirmation) } } != null)
        // The user record is found under the new address.
        assertEquals("rosa@dorbeno.test", BackendStandIn.user("rosa@dorbeno.test").get("email").asString)
    }

    @Test
    fun languageChangeAppliesAndRestartsTheScreen() {
        val settings = SettingsSteps.settings()
        SettingsSteps.tap(rows(settings).general)
        val general = SettingsSteps.launch<GeneralSettingsActivity>(SettingsSteps.next(settings)!!)
        SettingsSteps.tap(general.findViewById(ResourceIds.language))
        val open = SettingsSteps.next(general)!!
        val question = SettingsSteps.launch<QuestionActivity>(open)
        // getLanguageStringId maps the tag "de-DE" to its label's string id, so the German option
        // is found by the text the list shows.
        val german = question.getString(Utils.getLanguageStringId("de-DE", question))
        SettingsSteps.await { SettingsSteps.texts(question.window.decorView).takeIf { german in it } }
        SettingsSteps.click(question.window.decorView, german)
        saveButton(question).performClick()
        assertTrue(SettingsSteps.await { question.isFinishing.takeIf { it } } == true)
        assertEquals("de-DE", BackendStandIn.user(SettingsSteps.email).getAsJsonObject("profile").get("language").asString)
        // The app's locale follows the saved language, taking its language part "de" from "de-DE".
        assertEquals("de", Utils.getAppLocale().language)
        // The question screen's result is handed to General settings by hand, for the request
        // Intent open. In response, General settings starts itself again and finishes, which is
        // the restart checked below.
        shadowOf(general).receiveResult(open, shadowOf(question).resultCode, shadowOf(question).resultIntent)
        assertEquals(GeneralSettingsActivity::class.java.name, SettingsSteps.next(general)!!.component!!.className)
        assertTrue(general.isFinishing)
    }

    @Test
    fun trainingScheduleOpensFromItsLink() {
        // deepLink resolves the link to the Intent that would open it; that Intent must open the
        // schedule question.
        val question = SettingsSteps.launch<QuestionActivity>(SettingsSteps.deepLink("dorbeno://goto?screen=training_schedule"))
        // "Tuesday" on screen shows the schedule question has loaded its days.
        assertTrue(SettingsSteps.await { SettingsSteps.texts(question.window.decorView).takeIf { "Tuesday" in it } } != null)
    }

    @Test
    fun trainingScheduleIsSaved() {
        val settings = SettingsSteps.settings()
        SettingsSteps.tap(rows(settings).trainingSchedule)
        val question = SettingsSteps.launch<QuestionActivity>(SettingsSteps.next(settings)!!)
        SettingsSteps.await { SettingsSteps.texts(question.window.decorView).takeIf { "Tuesday" in it } }
        // Tapping Tuesday's row toggles that day before saving.
        Finger.tap(SettingsSteps.row(question.window.decorView, "Tuesday"))
        Finger.tap(saveButton(question))
        assertTrue(SettingsSteps.await { question.isFinishing.takeIf { it } } == true)
        // After the save, the user's training_schedule has tuesday set to true.
        assertTrue(BackendStandIn.user(SettingsSteps.email).getAsJsonObject("training_schedule").get("tuesday").asBoolean)
    }

    /** Manage data, as its Settings row opens it in the EU (the stand-in's environment is the US one). */
    private fun manageData(): ManageDataActivity {
        // Opened straight from main's Intent, which takes the place of the Settings row the US
        // environment hides.
        val manageData = SettingsSteps.launch<ManageDataActivity>(ManageDataActivity.createIntent(SettingsSteps.main()))
        // "Delete account" on screen shows the list has loaded.
        SettingsSteps.await { SettingsSteps.texts(manageData.window.decorView).takeIf { "Delete account" in it } }
        return manageData
    }

    /**
     * Turning on the motion-coach consent must set accepted_motion_coach_at in the profile. Export
     * must then open a PDF viewer Intent whose content is a real PDF.
     */
    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for all of the list's rows
    fun consentIsGivenAndHistoryExportedAsPdf() {
        val manageData = manageData()
        SettingsSteps.row(manageData.window.decorView, "Motion coach data").findViewById<View>(ResourceIds.consentSwitch).performClick()
        assertTrue(SettingsSteps.await { BackendStandIn.user(SettingsSteps.email).getAsJsonObject("profile").get("accepted_motion_coach_at").takeIf { !it.isJsonNull } } != null)
        SettingsSteps.click(manageData.window.decorView, "Export PDF")
        val open = SettingsSteps.next(manageData)!!
        assertEquals(Intent.ACTION_VIEW to "application/pdf", open.action to open.type)
        // The Uri is read through the content resolver; a PDF file starts with the bytes "%PDF".
        assertTrue(manageData.contentResolver.openInputStream(open.data!!)!!.readBytes().decodeToString().startsWith("%PDF"))
    }

    /**
     * Switching off personal-data consent asks for confirmation first, and confirming leads to
     * account deletion.
     */
    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for all of the list's rows
    fun withdrawingProcessingConsentIsConfirmedThenLeadsToDeletion() {
        val manageData = manageData()
        SettingsSteps.row(manageData.window.decorView, "Personal data consent").findViewById<View>(ResourceIds.consentSwitch).performClick()
        // The dialog fragment is tagged with its class name; await waits until it is added and its
        // Dialog exists.
        val dialog = SettingsSteps.await { (manageData.supportFragmentManager.findFragmentByTag(ManageDataWithdrawDialogFragment::class.java.name) as? DialogFragment)?.dialog }!!
        dialog.findViewById<View>(ResourceIds.primary_button).performClick()
        assertEquals(DeleteAccountActivity::class.java.name, SettingsSteps.next(manageData)!!.component!!.className)
    }

    /**
     * A wrong password shows the credentials error and nothing is deleted. The right password
     * deletes the account and opens Welcome.
     */
    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for all of the list's rows
    fun deleteAccountChecksThePasswordThenSignsOut() {
        val manageData = manageData()
        SettingsSteps.click(manageData.window.decorView, "Delete account")
        val delete = SettingsSteps.launch<DeleteAccountActivity>(SettingsSteps.next(manageData)!!)
        delete.findViewById<CustomTextField>(R.id.passwordField).text = "wrong-password-1"
        delete.findViewById<View>(R.id.submitButton).performClick()
        val error = delete.findViewById<android.widget.TextView>(R.id.error)
        assertTrue(SettingsSteps.await { error.text?.takeIf { it == delete.getString(R.string.generic__error__message__wrong_credentials) } } != null)
        delete.findViewById<CustomTextField>(R.id.passwordField).text = BackendStandIn.seededPassword()
        delete.findViewById<View>(R.id.submitButton).performClick()
        // nextStartedActivity removes each Intent it returns, so await keeps draining started
        // screens until it meets Welcome, skipping any others.
        assertEquals(WelcomeActivity::class.java.name, SettingsSteps.await { shadowOf(delete).nextStartedActivity?.takeIf { it.component?.className == WelcomeActivity::class.java.name } }?.component?.className)
        // A null sign-in shows the account no longer exists.
        assertTrue(SettingsSteps.signIn() == null)
    }

    @Test
    fun subscriptionShowsTheUsersPass() {
        // covered by the user's corporate until a date: its message names that date
        BackendStandIn.setExpiringCorporatePro(SettingsSteps.email, "acme", 40)
        val settings = SettingsSteps.settings(null)
        SettingsSteps.tap(rows(settings).subscription)
        val status = SettingsSteps.launch<ProStatusActivity>(SettingsSteps.next(settings)!!)
        val text = status.findViewById<android.widget.TextView>(ResourceIds.statusDescription)
        // The expected date is formatted from the loaded user's expiry with the app's own
        // formatter, so the check does not depend on locale.
        val date = com.dorbeno.app.utils.Utils.formatLongDate(GlobalContext.getCurrentUser()!!.state.proSubscription!!.expiresAt!!)
        assertTrue(text.isShown)
        // The text is the corporate sentence, with "acme" shown as "Acme", then a blank line, then
        // the generic expirable-status text carrying the same date.
        assertEquals("Your Acme coverage ends on $date.\n\n" + status.getString(R.string.sponsor__label__expirable_pro_status_desc, date), text.text.toString())
        // A corporate pass shows no cancel button.
        assertTrue(!status.findViewById<View>(ResourceIds.cancelButton).isShown)
    }

    @Test
    fun braintreeSubscriptionIsCancelled() {
        val settings = SettingsSteps.settings("braintree")
        SettingsSteps.tap(rows(settings).subscription)
        val status = SettingsSteps.launch<ProStatusActivity>(SettingsSteps.next(settings)!!)
        // A Braintree subscription shows its own status description.
        assertEquals(status.getString(R.string.subscription__label__braintree_pro_status_desc), status.findViewById<android.widget.TextView>(ResourceIds.statusDescription).text.toString())
        status.findViewById<View>(ResourceIds.cancelButton).findViewById<View>(ResourceIds.primary_button).performClick()
        // The confirmation dialog is found by the fragment tag "dialog".
        val dialog = SettingsSteps.await { (status.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.dialog }!!
        // In this dialog, the secondary button confirms the cancellation.
        dialog.findViewById<View>(ResourceIds.secondary_button).performClick()
        // After cancelling, the BackendStandIn's user record holds JSON null for pro_subscription.
        assertTrue(SettingsSteps.await { BackendStandIn.user(SettingsSteps.email).getAsJsonObject("state").get("pro_subscription").takeIf { it.isJsonNull } } != null)
        // no longer Pro, the user is blocked again
        assertEquals(NotProBlockingActivity::class.java.name, SettingsSteps.next(status)!!.component!!.className)
    }

    @Test
    fun userWhoBecomesProIsWelcomed() {
        val signIn = com.dorbeno.app.jobs.account.Screens.signIn(SettingsSteps.email, BackendStandIn.seededPassword())
        SettingsSteps.endBlocked(signIn)
        // the sign-in's user-update run goes on after the blocked screen; one run at a time (UserController), so a start
        // made while it still runs would pass its own run over
        val running = com.dorbeno.app.manager.UserController::class.java.getDeclaredField("running").apply { isAccessible = true }
        // getBoolean(null) reads the private field as a static one. true.takeUnless { … } stays
        // null while a run is in progress, so await waits for the sign-in's run to end.
        assertTrue("sign-in's run ended", SettingsSteps.await { true.takeUnless { running.getBoolean(null) } } != null)
        // the user leaves the app: the sign-in screen ends (while it stayed, every screen that runs observes the app's UI
        // task queue, and the sign-in screen could take the new start's user-update run and start the welcome itself)
        signIn.finish()
        // Pro is set only after that run has ended and the sign-in screen is gone, so only the new
        // start sees the Pro user.
        BackendStandIn.setPro(SettingsSteps.email, true)
        // paid on the web, the user opens the app again: its start loads the user, now Pro
        val splash = SettingsSteps.launch<SplashActivity>(com.dorbeno.app.jobs.account.Screens.launcherIntent())
        // Started screens are drained until WelcomeProActivity appears.
        assertTrue(SettingsSteps.await { shadowOf(splash).nextStartedActivity?.takeIf { it.component?.className == WelcomeProActivity::class.java.name } } != null)
    }

    @Test
    fun referralLinkIsShared() {
        // buildActivity does not create the activity yet, so its shadow can be changed before
        // setup.
        val controller = org.robolectric.Robolectric.buildActivity(ShareActivity::class.java, SettingsSteps.deepLink("dorbeno://share/referral"))
        // opened above the main screen, the share screen is not its task's root
        shadowOf(controller.get()).setIsTaskRoot(false)
        // setup runs create, start and resume, after the task-root flag has been set.
        val share = controller.setup().get()
        val chooser = SettingsSteps.next(share)!!
        // The chooser wraps the real send Intent in EXTRA_INTENT. Its EXTRA_TEXT must hold the
        // referral path, and it is printed if the check fails.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("/invite/ALEX14"))
    }

    @Test
    fun ratingLinkRunsTheReviewFlowAndCloses() {
        // the device has no Play Store: its review service cannot be bound
        shadowOf(SettingsSteps.context).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        // The rating link must resolve to RatingDeepLinkActivity.
        val next = SettingsSteps.deepLink("dorbeno://trigger/request_inapp_review")
        assertEquals(RatingDeepLinkActivity::class.java.name, next.component!!.className)
        val rating = SettingsSteps.launch<RatingDeepLinkActivity>(next)
        // The screen must finish by itself even though the review service cannot be bound.
        assertTrue(SettingsSteps.await { rating.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun reminderForLaterPostsTheNotificationAndTakesReasons() {
        val main = SettingsSteps.main()
        var picked: OffsetDateTime? = null
        // The first callback receives the picked date and time.
        SetReminderDialogs.getDateTimeWithPickers(main.supportFragmentManager, { picked = it }, {}, false)
        // The date dialog comes first, and the time dialog appears only after the date is
        // confirmed, so each one is awaited in turn.
        for (tag in listOf("DateDialog", "TimeDialog")) {
            val dialog = SettingsSteps.await { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? android.app.AlertDialog }!!
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertTrue(SettingsSteps.await { picked } != null)
        // Confirming the time schedules an alarm. Sending its PendingIntent by hand does what
        // firing at the picked time would do, and it must post a notification.
        val alarm = shadowOf(main.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        alarm.operation!!.send()
        val notification = SettingsSteps.await { shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        // Tapping the notification must open the splash screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        val feedback = SettingsSteps.launch<ReminderFeedbackActivity>(ReminderFeedbackActivity.createIntent(main, picked))
        SettingsSteps.await { SettingsSteps.texts(feedback.window.decorView).takeIf { it.isNotEmpty() } }
        SettingsSteps.click(feedback.window.decorView, feedback.getString(R.string.schedule_for_later__label__i_have_no_time))
        feedback.findViewById<View>(R.id.send_button).performClick()
        // Sending the feedback finishes the screen at once, with no wait needed.
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun reminderPickersShownWhileTheScreenIsRecreatedClose() {
        // Built with a controller so recreate can run, from the Intent of the main screen
        // SettingsSteps gives.
        val main = Robolectric.buildActivity(MainActivity::class.java, SettingsSteps.main().intent).setup()
        // Polls for the tagged picker's dialog; the smaller try count is used where the dialog is
        // expected to stay away.
        fun shown(tag: String, tries: Int = 100) = SettingsSteps.await(tries) { (main.get().supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? android.app.AlertDialog }
        SetReminderDialogs.getDateTimeWithPickers(main.get().supportFragmentManager, {}, {}, false)
        shown("DateDialog")!!
        // the restored picker has lost the pickers' callbacks: it closes rather than take a pick nobody hears
        main.recreate()
        // After recreate, the picker must not be shown, since its callbacks are gone.
        assertNull(shown("DateDialog", 10))
        // main.get() now returns the recreated activity, so the pickers are asked for again on its
        // fragment manager.
        SetReminderDialogs.getDateTimeWithPickers(main.get().supportFragmentManager, {}, {}, false)
        // Confirming the date brings up the time dialog, which recreate must close in the same
        // way.
        Finger.tap(shown("DateDialog")!!.getButton(DialogInterface.BUTTON_POSITIVE))
        shown("TimeDialog")!!
        main.recreate()
        assertNull(shown("TimeDialog", 10))
    }
}
