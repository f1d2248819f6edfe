package com.dorbeno.app.jobs.language

import android.app.Activity
import android.view.View
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.settings.SettingsSteps
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.general.splash.SplashActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.progress.GeneralSettingsActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ra.SettingsBinding

/** After the language is changed in Settings, the next start opens Main once, in that language. */
@RunWith(RobolectricTestRunner::class)
class LanguageStartJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    @Test
    @Config(qualifiers = "h1200dp") // a screen tall enough for all of Settings' rows
    fun startAfterChangingToGermanOpensOneMainInGerman() {
        val settings = SettingsSteps.settings()
        // The settings rows live in the fragment inside settings_container; binding its view
        // exposes row fields such as general.
        val rows = SettingsBinding.bind(settings.supportFragmentManager.findFragmentById(R.id.settings_container)!!.requireView())
        Finger.tap(rows.general.findViewById(ResourceIds.settingItem))
        val general = SettingsSteps.launch<GeneralSettingsActivity>(SettingsSteps.next(settings)!!)
        Finger.tap(general.findViewById<View>(ResourceIds.language).findViewById(ResourceIds.settingItem))
        val question = SettingsSteps.launch<QuestionActivity>(SettingsSteps.next(general)!!)
        // The German row is found by the label Utils gives for de-DE in the question's own
        // resources. It is awaited because the rows fill in later.
        val german = question.getString(Utils.getLanguageStringId("de-DE", question))
        SettingsSteps.await { SettingsSteps.texts(question.window.decorView).takeIf { german in it } }
        Finger.tap(SettingsSteps.row(question.window.decorView, german))
        Finger.tap(question.findViewById<View>(ResourceIds.nextButton).findViewById(R.id.button))
        // A content request ending in /de-DE is taken as the sign that the change reached the
        // backend.
        assertTrue(SettingsSteps.await { BackendStandIn.contentRequests().lastOrNull()?.takeIf { it.endsWith("/de-DE") } } != null)
        // the app's process ended, its session stored; the user opens it again from the launcher
        Screens.endProcess()
        // Counted before the restart, so only the requests the new start makes are compared at the
        // end.
        val asked = BackendStandIn.contentRequests().size
        val opened = mutableListOf<String?>()
        val screens = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(SplashActivity::class.java, Screens.launcherIntent()).setup())
        val stopped = mutableSetOf<Activity>()
        Screens.awaitTrue(8) {
            for (screen in screens.toList()) generateSequence { shadowOf(screen.get()).nextStartedActivity }.forEach {
                opened += Screens.startsOf(it)
                // Android stops the screen under Main; a Splash started again starts anew
                if (Screens.startsOf(it) == MainActivity::class.java.name && stopped.add(screen.get())) screen.pause().stop()
                if (Screens.startsOf(it) == SplashActivity::class.java.name) screens += Robolectric.buildActivity(SplashActivity::class.java, it).setup()
            }
            false
        }
        assertEquals(listOf(MainActivity::class.java.name), opened)
        // After the restart, the app locale must report German, read from what was stored before
        // the process ended.
        assertEquals("de", Utils.getAppLocale().language)
        // the start asked for its content once
        val requests = BackendStandIn.contentRequests().drop(asked)
        assertEquals(requests.toString(), 1, requests.size)
    }
}
