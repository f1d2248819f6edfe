package com.dorbeno.app.jobs.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.standin.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the onboarding and user-task job tests: sign in through the app's screen, wait for the next screen. */
object OnboardingSteps {
    val email: String get() = BackendStandIn.seededEmail()

    /** Idles the main looper while background work runs, until [done] or 15 s. */
    fun <T> await(done: () -> T?): T? {
        for (step in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The next screen [activity] starts, waited for. */
    fun next(activity: Activity): Intent? = await { shadowOf(activity).nextStartedActivity }

    /** Each test's App starts Koin again; the one of the test before is stopped. */
    fun stopKoin() = com.dorbeno.app.AppBackend.endProcess()

    /**
     * WorkManager as the work-runtime library's start-up provider sets it up (the app's manifest
     * merges no library manifest; see the report).
     */
    fun workManager() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        try {
            androidx.work.WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            androidx.work.WorkManager.initialize(context, androidx.work.Configuration.Builder().build())
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Signs the seeded user in on the sign-in screen; returns the screen and the first screen it starts. */
    fun signIn(): Pair<SignInActivity, Intent?> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = launch<SignInActivity>(Intent(context, SignInActivity::class.java))
        activity.findViewById<CustomTextField>(R.id.emailTextField).text = email
        activity.findViewById<CustomTextField>(R.id.passwordTextField).text = BackendStandIn.seededPassword()
        activity.findViewById<ProgressButton>(R.id.signInButton).performClick()
        return activity to next(activity)
    }
}
