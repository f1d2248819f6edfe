package com.dorbeno.app.jobs.mainscreen

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.standin.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the main screen's job tests: a Pro user signed in through the app's sign-in screen, the main screen. */
object MainScreenSteps {

    /** Idles the main looper (and lets the API threads work) until [done] or [tenths] / 10 s pass. */
    fun waitFor(tenths: Int = 100, done: () -> Boolean): Boolean {
        repeat(tenths) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The next screen [activity] starts, within ~10 s. */
    fun nextStarted(activity: Activity, tenths: Int = 100): Intent? {
        var next: Intent? = null
        waitFor(tenths) { shadowOf(activity).nextStartedActivity.also { next = it } != null }
        return next
    }

    /** Opens the next screen of [type] started (Robolectric keeps one list of the screens started), as Android does. */
    fun <T : Activity> next(activity: Activity, type: Class<T>, tenths: Int = 100): T {
        var next: Intent? = null
        waitFor(tenths) {
            while (next == null) next = (shadowOf(activity).nextStartedActivity ?: break).takeIf { it.component?.className == type.name }
            next != null
        }
        return launch(type, checkNotNull(next) { "${type.simpleName} not started" })
    }

    /** Hands the result of [done] (started for a result) back to [caller], as Android does when it finishes. */
    fun result(done: Activity, caller: Activity) {
        check(done.isFinishing) { "$done has not finished" }
        shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(ApplicationProvider.getApplicationContext(), type)).setup().get()

    /** Makes the seeded user Pro, signs in on the sign-in screen and opens the main screen. */
    fun signedInMain(): MainActivity {
        val email = BackendStandIn.seededEmail()
        BackendStandIn.setPro(email, true)
        val signIn = launch(SignInActivity::class.java)
        signIn.findViewById<CustomTextField>(com.dorbeno.app.R.id.emailTextField).text = email
        signIn.findViewById<CustomTextField>(com.dorbeno.app.R.id.passwordTextField).text = BackendStandIn.seededPassword()
        signIn.findViewById<View>(com.dorbeno.app.R.id.signInButton).performClick()
        check(waitFor { GlobalContext.getCurrentUser() != null }) { "not signed in" }
        deviceOnline()
        return launch(MainActivity::class.java, MainActivity.createIntent(signIn))
    }

    /** The device announces its default network, as Android does to each default-network callback. */
    fun deviceOnline() {
        val connectivity = ApplicationProvider.getApplicationContext<App>().getSystemService(ConnectivityManager::class.java)
        waitFor { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitFor { runCatching { ApplicationProvider.getApplicationContext<App>().connectivityStateRepository.globalConnectivityState }.isSuccess }
    }

    /** Shows a tab of the main screen as the bottom navigation does. */
    fun tab(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(com.dorbeno.app.R.id.main_bottom_navigation).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shows the Coach tab; its child screen once it is there. */
    fun coachTab(main: MainActivity): androidx.fragment.app.Fragment {
        tab(main, com.dorbeno.app.R.id.main_tab_coach)
        return coachScreen(main)
    }

    /** The shown Coach tab's child screen, once it is there. */
    fun coachScreen(main: MainActivity): androidx.fragment.app.Fragment {
        val tab = main.supportFragmentManager.findFragmentByTag("main_tab_" + com.dorbeno.app.R.id.main_tab_coach)!!
        waitFor { tab.childFragmentManager.findFragmentById(com.dorbeno.app.R.id.coach_container)?.view != null }
        return tab.childFragmentManager.findFragmentById(com.dorbeno.app.R.id.coach_container)!!
    }

    /**
     * Types [text] in the shown [chat] and taps send; true once its list shows the message. The chat's first poll, which
     * its timer thread starts as it shows, comes in first: the server's list replaces the stored messages, so a message
     * sent before it came in would stand only on the server until the next poll, 30 s later.
     */
    fun send(chat: View, text: String): Boolean {
        Thread.sleep(1000)
        chat.findViewById<android.widget.EditText>(com.dorbeno.app.R.id.message).setText(text)
        com.dorbeno.app.jobs.Finger.tap(chat.findViewById(com.dorbeno.app.R.id.sendButton))
        val list = chat.findViewById<RecyclerView>(com.dorbeno.app.R.id.recycler)
        return waitFor { rows(list).any { text in texts(it) } }
    }

    /** The texts of a list's laid-out rows. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
