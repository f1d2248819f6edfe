package com.dorbeno.app.jobs.language

import android.app.Activity
import android.view.View
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.settings.SettingsSteps
import com.dorbeno.app.view.general.WelcomeProActivity
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.general.splash.SplashActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's language comes from the stored one at start: a new process keeps its screens, links carry it. */
@RunWith(RobolectricTestRunner::class)
class LanguageJobTest {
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
    fun newProcessThroughWelcomeProOpensOneMain() {
        val signIn = Screens.signIn(SettingsSteps.email, BackendStandIn.seededPassword())
        SettingsSteps.endBlocked(signIn)
        // paid on the web; the app's process ended meanwhile, its session stored
        BackendStandIn.setPro(SettingsSteps.email, true)
        Screens.endProcess()
        val splash = Screens.launch(Screens.launcherIntent())
        val welcome = Screens.awaitStart(splash, 15) { Screens.startsOf(it) == WelcomeProActivity::class.java.name }!!
        val pro = Screens.launch(welcome)
        pro.findViewById<View>(R.id.bottomButton).findViewById<View>(app.resources.ResourceIds.primary_button).performClick()
        assertTrue(pro.isFinishing)
        // Robolectric passes no results between its screens, so Splash is handed Welcome Pro's
        // result by hand, as cancelled.
        shadowOf(splash).receiveResult(welcome, Activity.RESULT_CANCELED, null)
        // every screen the start opens from here, a restarted Splash's included
        val opened = mutableListOf<String?>()
        val screens = mutableListOf(splash)
        // The block always returns false, so awaitTrue runs it until its limit and collects every
        // start in that span. A Splash started again is launched and watched as well.
        Screens.awaitTrue(8) {
            for (screen in screens.toList()) generateSequence { shadowOf(screen).nextStartedActivity }.forEach {
                opened += Screens.startsOf(it)
                if (Screens.startsOf(it) == SplashActivity::class.java.name) screens += Screens.launch(it)
            }
            false
        }
        // Exactly one Main, and no other screen, may open after the welcome.
        assertEquals(listOf(MainActivity::class.java.name), opened)
    }

    @Test
    fun stayingSignedInLinkCarriesTheLanguage() {
        val signIn = Screens.launch(SignInActivity.createIntent(Screens.context))
        signIn.findViewById<View>(R.id.loginButton).performClick()
        val link = SettingsSteps.await { shadowOf(signIn).nextStartedActivity }!!.dataString!!
        // The stored language travels in the link's path, English in this case.
        assertTrue(link, link.contains("/static/en/"))
    }
}
