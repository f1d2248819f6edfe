package com.dorbeno.app.jobs.today

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the Today / therapy week / courses / checkup job tests. */
object TodaySteps {

    /** Idles the main looper (and lets background threads run) until [done] holds or [seconds] pass. */
    fun <T> waitFor(seconds: Int = 15, done: () -> T?): T? {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The next screen [activity] starts (skipping those not of [type]), within a bounded time. */
    fun started(activity: Activity, type: Class<*>, seconds: Int = 15): Intent {
        val seen = mutableListOf<String>()
        return waitFor(seconds) {
            generateSequence { shadowOf(activity).nextStartedActivity }.onEach { seen += it.component?.shortClassName.toString() }
                .firstOrNull { it.component?.className == type.name }
        } ?: throw AssertionError("${activity.javaClass.simpleName} did not start ${type.simpleName}, only $seen")
    }

    /** Signs the seeded patient (made Pro by the test) in on the sign-in screen, announces the network, opens main. */
    fun signInToMain(): MainActivity {
        BackendStandIn.setPro(BackendStandIn.seededEmail(), true)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<CustomTextField>(R.id.emailTextField).text = BackendStandIn.seededEmail()
        signIn.findViewById<CustomTextField>(R.id.passwordTextField).text = BackendStandIn.seededPassword()
        signIn.findViewById<View>(R.id.signInButton).performClick()
        started(signIn, MainActivity::class.java)
        val connectivity = ApplicationProvider.getApplicationContext<App>().getSystemService(ConnectivityManager::class.java)
        waitFor { shadowOf(connectivity).networkCallbacks.takeIf { it.isNotEmpty() } }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitFor { runCatching { ApplicationProvider.getApplicationContext<App>().connectivityStateRepository.globalConnectivityState }.getOrNull() }
        // the content loaded with the user, as the start screen loads it first: it names the devices the coach runs on
        waitFor { com.dorbeno.app.manager.AppPreferences.androidMtDeviceWhitelist }
        return open(MainActivity.createIntent(signIn), MainActivity::class.java)
    }

    /** Ends the app's process after a test, as Android would before the next start. */
    fun endProcess() = com.dorbeno.app.AppBackend.endProcess()

    fun <T : Activity> open(intent: Intent, type: Class<T>): T = Robolectric.buildActivity(type, intent).setup().get()

    /** The laid-out rows of a list (a carousel laid out wide enough for all its tiles), each with its visible texts. */
    fun rows(list: RecyclerView): List<Pair<View, List<String>>> {
        val width = if (list.layoutManager?.canScrollHorizontally() == true) 20000 else 1080
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, width, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }.onEach { carousels(it).forEach(::rows) }.map { it to texts(it) }
    }

    private fun carousels(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.layoutManager?.canScrollHorizontally() == true -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { carousels(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs [block] off the main thread (Room refuses the main thread) and returns its result. */
    fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun row(list: RecyclerView, text: String): View =
        rows(list).firstOrNull { (_, t) -> t.any { it.contains(text) } }?.first
            ?: throw AssertionError("no row with '$text' in ${rows(list).map { it.second }}")

    fun notNull(what: String, value: Any?) = assertNotNull(what, value)
}
