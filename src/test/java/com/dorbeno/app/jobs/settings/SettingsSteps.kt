package com.dorbeno.app.jobs.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.R
import com.dorbeno.app.view.general.splash.SplashActivity
import android.net.Uri
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.progress.SettingsActivity
import com.dorbeno.standin.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Shared steps of the settings job tests: a Pro user signed in through the app's screens, Settings from Progress. */
object SettingsSteps {
    val email: String get() = BackendStandIn.seededEmail()
    val context: android.app.Application get() = ApplicationProvider.getApplicationContext()

    /** Idles the main looper while background work runs, until [done] gives a value or [tries] rounds (~15 s) pass. */
    fun <T> await(tries: Int = 100, done: () -> T?): T? {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Waits until [signIn] blocks the user who isn't Pro and ends the blocked screen: Android hands its result to the
     * sign-in screen, whose user-update run goes on (a start that a screen left over from an earlier test in this JVM
     * made is passed over).
     */
    fun endBlocked(signIn: Activity) = await { shadowOf(signIn).nextStartedActivity?.takeIf {
        it.component?.className == com.dorbeno.app.view.general.signup.NotProBlockingActivity::class.java.name
            && runCatching { shadowOf(signIn).receiveResult(it, Activity.RESULT_CANCELED, null) }.isSuccess } }!!

    /** The next screen [activity] starts, waited for. */
    fun next(activity: Activity): Intent? = await { shadowOf(activity).nextStartedActivity }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Launches [intent]'s screen and the screens each starts in turn, until one [stop] accepts; returns its intent. */
    fun follow(intent: Intent, stop: (Intent) -> Boolean): Intent {
        var activity: Activity = launch(intent)
        while (true) {
            val next = next(activity) ?: error("stuck on ${activity.javaClass.name}")
            if (stop(next)) return next
            activity = launch(next)
        }
    }

    /** The app opened from [uri] (a deep link, as Android starts the launcher with it). */
    fun link(uri: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri), context, SplashActivity::class.java)
    }

    /** Makes the seeded user Pro (paid by [paidBy]; null: as the test made it), signs in on the sign-in screen and opens the main screen it starts. */
    fun main(paidBy: String? = "voucher"): MainActivity {
        paidBy?.let { BackendStandIn.setPro(email, true, it) }
        val signIn = com.dorbeno.app.jobs.account.Screens.signIn(email, BackendStandIn.seededPassword())
        return launch(await(600) { shadowOf(signIn).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }!!)
    }

    /** Signed in, the app opened from the deep link [uri]: the screen it leads to past Splash and Main. */
    fun deepLink(uri: String): Intent {
        main()
        return follow(link(uri)) { it.component?.className !in setOf(SplashActivity::class.java.name, MainActivity::class.java.name) }
    }

    /** Settings, opened from the Progress tab's toolbar. */
    fun settings(paidBy: String? = "voucher"): SettingsActivity {
        val main = main(paidBy)
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.main_tab_progress
        await { main.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.settings) }!!
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings, 0)
        return launch(next(main)!!)
    }

    /** The user as the API gives it on signing in with [password], or null when the API refuses. */
    fun signIn(password: String = BackendStandIn.seededPassword()): JsonObject? {
        val c = URL(BackendStandIn.apiBaseUrl() + "auth/sign_in").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(JsonObject().apply { addProperty("email", email); addProperty("password", password) }.toString().toByteArray()) }
        if (c.responseCode != 200) return null
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.getAsJsonObject("user")
    }

    /** Taps a settings row (its listener sits on the row's inner layout). */
    fun tap(row: View) {
        row.findViewById<View>(app.resources.ResourceIds.settingItem).performClick()
    }

    /** Clicks the row that shows [text] (its first clickable view, from the text up). */
    fun click(root: View, text: String) {
        var v: View? = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The list row (the child of its RecyclerView) that shows [text]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    /** The text view under [view] that shows [text]. */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
