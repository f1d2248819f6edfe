/*
 * Drives the dialogs and screens that user-update tasks open, using Robolectric. Each test seeds
 * data through BackendStandIn, then signs in or starts a screen with CardJobs. It polls with
 * CardJobs.until until the dialog or next activity appears, answers it by clicking, and checks
 * what BackendStandIn stored. The shown helper looks for a fragment tagged "dialog" on any resumed
 * FragmentActivity, so a test does not have to know which screen the task ran on. The last test
 * instead posts two ActivityActions from two threads released together and checks that both run.
 */
package com.dorbeno.app.jobs.usertasks

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.cards.CardJobTest
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.app.manager.ActivityAction
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.manager.userUpdateTask.ActionContext
import com.dorbeno.app.manager.userUpdateTask.StepTrackingGoalTask
import com.dorbeno.app.manager.userUpdateTask.UpdateContext
import com.dorbeno.app.model.CardType
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.dialogs.CorporateExpiryDialog
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalDialog
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity
import com.dorbeno.standin.BackendStandIn
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.StepStore
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user-update tasks' dialogs and screens, shown after a user save and answered. */
@RunWith(RobolectricTestRunner::class)
class UserTaskDialogsJobTest : CardJobTest() {

    /**
     * Every seeding call and sign-in here uses this one account from CardJobs, so the user a test
     * prepares is the user that signs in.
     */
    private val email get() = CardJobs.email
    /**
     * The application context builds the intents below and reaches the NotificationManager whose
     * shadow the notifications test changes.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The dialog a task shows (tag "dialog") on whichever screen it ran, with that screen. */
    private inline fun <reified T : DialogFragment> shown(): Pair<FragmentActivity, T>? =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<FragmentActivity>()
            .firstNotNullOfOrNull { a -> (a.supportFragmentManager.findFragmentByTag("dialog") as? T)?.takeIf { it.dialog != null }?.let { a to it } }

    // the question button's listener sits on its inner button
    private fun save(activity: Activity) = activity.findViewById<View>(ResourceIds.nextButton).findViewById<View>(R.id.button).performClick()

    /**
     * Seeds an expiring corporate subscription with "huk" and 10 as BackendStandIn takes them.
     * Sign-in must then show the expiry notice, record when it was shown, and continue to
     * MainActivity once the notice is accepted.
     */
    @Test
    fun corporateAccessEndingSoonIsToldAndSignInGoesOn() {
        BackendStandIn.setExpiringCorporatePro(email, "huk", 10)
        // The returned sign-in activity is kept because CardJobs.next later reads the screen it
        // starts.
        val signIn = Screens.signIn(email, BackendStandIn.seededPassword())
        var found: Pair<FragmentActivity, CorporateExpiryDialog>? = null
        // CardJobs.until only reports whether the check held, so the also block stores the pair
        // from the poll that first finds the dialog.
        assertTrue("expiry dialog", CardJobs.until { shown<CorporateExpiryDialog>().also { found = it } != null })
        // This cast assumes CorporateExpiryDialog builds an androidx AlertDialog; any other dialog
        // type throws ClassCastException here.
        val alert = found!!.second.dialog as AlertDialog
        assertTrue(alert.findViewById<TextView>(android.R.id.message)!!.text.isNotEmpty())
        // AppPreferences must hold a shown-at time in milliseconds. The 60,000 ms bound accepts
        // any time within the last minute.
        assertTrue(System.currentTimeMillis() - AppPreferences.subscriptionExpiryDialogShownAt < 60_000)
        // Accepting the notice is what lets sign-in continue, so the MainActivity check must come
        // after this click.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotNull("main", CardJobs.next(signIn, MainActivity::class.java))
    }

    /**
     * A user whose profile says notifications are off turns exercise reminders on while the device
     * blocks the app's notifications. The save goes through, and a prompt then leads to the
     * system's app notification settings.
     */
    @Test
    fun notificationsEnabledWhileTheDeviceBlocksThemPromptsItsSettings() {
        // The profile starts with notifications disabled, so the assertion below that it became
        // false proves the save was sent.
        BackendStandIn.setUserProfile(email, "has_disabled_notifications", true)
        CardJobs.signInPro()
        // the device blocks the app's notifications
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The notifications question is opened directly by its adapter type, not through a task.
        val question = CardJobs.start(QuestionActivity::class.java,
            QuestionActivity.createIntent(context, QuestionAdapter.AdapterTypes.NOTIFICATIONS))
        // Waits for the row's label to be on screen, because the click below finds the row by that
        // text.
        CardJobs.until { Screens.texts(question.window.decorView).contains("Exercise reminders") }
        com.dorbeno.app.jobs.settings.SettingsSteps.click(question.window.decorView, "Exercise reminders")
        save(question)
        var found: Pair<FragmentActivity, PromptDialogFragment>? = null
        // The prompt is hosted by whichever activity is resumed, and found.first holds that
        // activity for the started-activity check.
        assertTrue("prompt", CardJobs.until { shown<PromptDialogFragment>().also { found = it } != null })
        assertTrue(Screens.texts(found!!.second.dialog!!.window!!.decorView)
            .contains(question.getString(R.string.settings__notifications__title__notifications_locally_disabled)))
        // The profile is already updated before the prompt is answered, so saving does not wait on
        // the user's choice.
        assertEquals(false, BackendStandIn.user(email).getAsJsonObject("profile").get("has_disabled_notifications").asBoolean)
        found!!.second.dialog!!.findViewById<View>(ResourceIds.primary_button).performClick()
        // The settings intent is read from the activity that hosts the prompt, because that
        // activity starts it.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(found!!.first).nextStartedActivity?.action)
        assertTrue("question closed", CardJobs.until { question.isFinishing })
    }

    /**
     * A first PhysCard finished with no training schedule opens the schedule question from the
     * completed screen. Picking a day saves it and shows a reminder note. The question's result
     * then sends the completed screen on to MainActivity.
     */
    @Test
    fun firstPhysCardWithoutScheduleAsksForTheTrainingDays() {
        // With no schedule left, finishing the card is what triggers the schedule question.
        BackendStandIn.clearTrainingSchedule(email)
        CardJobs.signInPro()
        // The offer is passed in as the CARD_OFFER extra, as the finished training would pass it.
        val offer = CardJobs.offer(CardType.PhysCard)
        // the completed screen, as the finished training starts it
        val completed = CardJobs.start(CompletedPhysTrainingActivity::class.java,
            Intent(context, CompletedPhysTrainingActivity::class.java).putExtra("CARD_OFFER", offer))
        completed.findViewById<View>(R.id.btnFinish).performClick()
        // nextStartedActivity hands out each started intent only once. Draining them into this
        // list lets a later check still find a start seen in an earlier poll.
        val started = mutableListOf<Intent>()
        fun startedScreen(type: Class<*>) = started.firstOrNull { it.component?.className == type.name }
        assertTrue("schedule question", CardJobs.until {
            // generateSequence stops at the first null, so each poll empties every start queued so
            // far.
            generateSequence { shadowOf(completed).nextStartedActivity }.forEach { started += it }
            startedScreen(QuestionActivity::class.java) != null
        })
        val open = startedScreen(QuestionActivity::class.java)!!
        // The captured intent is launched for real, so the question runs with exactly the extras
        // the completed screen gave it.
        val question = CardJobs.start(QuestionActivity::class.java, open)
        CardJobs.until { Screens.texts(question.window.decorView).contains("Monday") }
        com.dorbeno.app.jobs.settings.SettingsSteps.click(question.window.decorView, "Monday")
        save(question)
        // a first schedule is followed by the reminder note
        var reminder: Pair<FragmentActivity, PromptDialogFragment>? = null
        // The reminder is searched among the question's own fragments rather than through shown,
        // so its tag does not matter.
        assertTrue("reminder", CardJobs.until {
            (question.supportFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().firstOrNull())?.let { reminder = question to it } != null })
        reminder!!.second.dialog!!.findViewById<View>(ResourceIds.primary_button).performClick()
        assertTrue("question closed", CardJobs.until { question.isFinishing })
        // Only Monday was picked, and the saved schedule must show it as true.
        assertTrue(BackendStandIn.user(email).getAsJsonObject("training_schedule").get("monday").asBoolean)
        // the question's result reaches the screen that asked, and the app goes on to Main
        shadowOf(completed).receiveResult(open, shadowOf(question).resultCode, shadowOf(question).resultIntent)
        // Draining continues into the same list, so MainActivity is found whether it was started
        // before or after this poll.
        assertTrue("main", CardJobs.until {
            generateSequence { shadowOf(completed).nextStartedActivity }.forEach { started += it }
            startedScreen(MainActivity::class.java) != null
        })
    }

    /**
     * Runs the step goal task directly on a background thread, with a current goal of 5000 and 21
     * days of 7000 steps recorded. Clicking the dialog's change button must save 7500, and the
     * task's thread must then end.
     */
    @Test
    fun stepGoalReviewSavesTheSuggestedGoal() {
        // The pattern writes milliseconds and a literal Z after the local start-of-day time, for
        // the needs_step_data entries below.
        val at = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        BackendStandIn.setUserState(email, "step_tracking_goal", 5000)
        // A single owed window, from the start of the day 14 days ago to the start of today.
        BackendStandIn.setUserState(email, "needs_step_data", JsonParser.parseString("""[{"starts_at": "${at.format(LocalDate.now().minusDays(14).atStartOfDay())}",
            "ends_at": "${at.format(LocalDate.now().atStartOfDay())}"}]"""))
        BackendStandIn.setPro(email, true)
        // The cast must hold because ActionContext below is built from this activity.
        val signIn = Screens.signIn(email, BackendStandIn.seededPassword()) as CustomActivity
        // Waits until the signed-in user is loaded and pro before the task runs against it.
        assertTrue("signed in", CardJobs.until { GlobalContext.getCurrentUser()?.state?.isPro == true })
        // the user allowed Fit earlier and walks 7,000 steps a day
        GoogleSignIn.grant(context, "user@device.local", ArrayList(GoogleFitStepsRepository.fitnessOptions.impliedScopes.map { it.scopeUri }))
        // One record per day at local noon, for each of the 21 days before today.
        for (day in 1L..21L) StepStore.record(context,
            LocalDate.now().minusDays(day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 7000)
        // the task's step once its check holds (a COPD environment's user who owes step data; this build's one
        // environment is MSK, so the app's own run never gets here), run off the main thread as TaskRunner runs it
        val runner = thread { StepTrackingGoalTask<UpdateContext, ActionContext>().createTask(ActionContext(signIn))
            .runTask(StepTrackingGoalTask.StepTrackingGoalRequiredResult()) }
        // The dialog shows while runTask is still running on the runner thread, so finding it does
        // not wait for that thread.
        var found: Pair<FragmentActivity, SetStepTrackingGoalDialog>? = null
        assertTrue("step goal review", CardJobs.until { shown<SetStepTrackingGoalDialog>().also { found = it } != null })
        val change = found!!.second.requireView().findViewById<ProgressButton>(ResourceIds.change_goal)
        // The button is only usable once it is enabled and shows text, which means the suggested
        // goal is ready.
        assertTrue("goal computed", CardJobs.until { change.isEnabled && !change.text.isNullOrEmpty() })
        change.performClick()
        // Polls BackendStandIn until the state's step_tracking_goal equals 7500.
        assertTrue("saved", CardJobs.until { BackendStandIn.user(email).getAsJsonObject("state").get("step_tracking_goal").asInt == 7500 })
        // runTask returns once the dialog is gone, so the thread ending shows that the run
        // continued after the click.
        assertTrue("dismissed, the run goes on", CardJobs.until { !runner.isAlive })
    }

    /** Two requests that fail together each post their task from their own thread, as the callback handler does: both run. */
    @Test
    fun tasksPostedTogetherFromTwoThreadsBothRun() {
        // A resumed sign-in screen is up before anything is posted to uiTaskHandler.
        CardJobs.start(SignInActivity::class.java, SignInActivity.createIntent(context, email))
        // A synchronized list, because the test thread reads it while the posted actions add to
        // it.
        val ran = java.util.Collections.synchronizedList(mutableListOf<String>())
        // With a count of one, both threads wait in await until the single countDown, so their
        // postTask calls start together.
        val together = java.util.concurrent.CountDownLatch(1)
        val posters = listOf("first", "second").map { name ->
            thread { together.await(); GlobalContext.uiTaskHandler.postTask(ActivityAction { ran.add(name) }, false) }
        }
        together.countDown()
        // Joining makes sure both posts have been made before the wait for the actions begins.
        posters.forEach { it.join() }
        assertTrue("both ran", CardJobs.until(3) { ran.size == 2 })
        // Comparing as a set accepts either order, and the two distinct names show that one action
        // did not run twice.
        assertEquals(setOf("first", "second"), ran.toSet())
    }
}
