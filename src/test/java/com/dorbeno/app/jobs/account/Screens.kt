package com.dorbeno.app.jobs.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.R
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the start and account job tests: launching screens as Android does and following them. */
object Screens {
    val context: android.app.Application get() = ApplicationProvider.getApplicationContext()

    /** Ends the app's process after a test (AppBackend.endProcess). */
    fun endProcess() = com.dorbeno.app.AppBackend.endProcess()

    /** The window of [activity]'s prompt while it shows. */
    fun shownPrompt(activity: androidx.fragment.app.FragmentActivity): View? = activity.supportFragmentManager.fragments
        .filterIsInstance<com.dorbeno.app.view.dialogs.PromptDialogFragment>().firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }

    fun launcherIntent(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Idles the main looper while background work runs, until [activity] starts a screen [until] accepts. */
    fun awaitStart(activity: Activity, seconds: Int = 10, until: (Intent) -> Boolean = { true }): Intent? {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (until(next)) return next
            }
            Thread.sleep(100)
        }
        return null
    }

    /** Waits until [condition] holds, idling the main looper, for at most [seconds]. */
    fun awaitTrue(seconds: Int = 10, condition: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** Starts [intent] and follows each screen to the next it starts, as the start command does; returns the last. */
    fun follow(intent: Intent, seconds: Int = 10): Activity {
        var activity = launch(intent)
        while (true) activity = launch(awaitStart(activity, seconds) ?: return activity)
    }

    fun startsOf(intent: Intent?) = intent?.component?.className

    /** Fills the sign-in form and presses "Sign in". */
    fun signIn(email: String, password: String): Activity {
        val activity = launch(SignInActivity.createIntent(context))
        activity.findViewById<CustomTextField>(R.id.emailTextField).text = email
        activity.findViewById<CustomTextField>(R.id.passwordTextField).text = password
        activity.findViewById<View>(R.id.signInButton).performClick()
        return activity
    }

    /** Presses the primary button of the dialog fragment shown under [tag]. */
    fun pressDialogButton(activity: Activity, tag: String): Boolean {
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(tag)
        val button = (fragment as? androidx.fragment.app.DialogFragment)?.dialog?.findViewById<View>(app.resources.ResourceIds.primary_button)
        return button?.performClick() ?: false
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
