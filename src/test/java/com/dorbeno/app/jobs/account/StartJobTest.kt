package com.dorbeno.app.jobs.account

import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens.awaitStart
import com.dorbeno.app.jobs.account.Screens.awaitTrue
import com.dorbeno.app.jobs.account.Screens.launch
import com.dorbeno.app.jobs.account.Screens.launcherIntent
import com.dorbeno.app.jobs.account.Screens.startsOf
import com.dorbeno.app.view.general.NewVersionActivity
import com.dorbeno.app.view.general.WelcomeActivity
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

/** The launcher loads content, checks the stored session and routes. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun reachable() {
        BackendStandIn.setReachable(true)
        Screens.endProcess()
    }

    @Test
    fun freshInstallShowsWelcome() {
        val splash = launch(launcherIntent())
        // the server is up: no retry countdown shows, and Welcome opens once
        val retrying = splash.resources.getQuantityString(R.plurals.generic__label__retrying_in_n_seconds_pluralized, 1, 1).substringBefore("1")
        val texts = mutableSetOf<String>()
        val starts = mutableListOf<String?>()
        // The condition is always false, so this runs the full 5 seconds collecting every visible
        // text and every start. The result is ignored.
        awaitTrue(5) {
            texts += Screens.texts(splash.window.decorView)
            // generateSequence drains every queued start until none is left, so duplicates are
            // counted too.
            generateSequence { shadowOf(splash).nextStartedActivity }.forEach { starts += startsOf(it) }
            false
        }
        // The list must hold exactly one entry, so Welcome opened once and nothing else started.
        assertEquals(listOf(WelcomeActivity::class.java.name), starts)
        assertTrue(texts.toString(), texts.none { it.startsWith(retrying) })
    }

    @Test
    fun storedSessionOpensMain() {
        BackendStandIn.setPro(BackendStandIn.seededEmail(), true)
        val signIn = Screens.signIn(BackendStandIn.seededEmail(), BackendStandIn.seededPassword())
        // Signing in first stores the session that the fresh launcher start below must pick up.
        assertEquals(MainActivity::class.java.name, startsOf(awaitStart(signIn) { startsOf(it) == MainActivity::class.java.name }))
        val splash = launch(launcherIntent())
        assertEquals(MainActivity::class.java.name, startsOf(awaitStart(splash)))
    }

    @Test
    fun outdatedAppShowsNewVersionWhichOpensStore() {
        // job 7: the server refuses this app version
        BackendStandIn.setMinimumClientVersion("99.0.0")
        // The launcher's first start is launched and must be the update screen.
        val update = launch(awaitStart(launch(launcherIntent()))!!)
        assertEquals(NewVersionActivity::class.java.name, update.javaClass.name)
        // The primary button sits inside the update_button view, so it is looked up there.
        update.findViewById<android.view.View>(app.resources.ResourceIds.update_button).findViewById<android.view.View>(app.resources.ResourceIds.primary_button).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${update.packageName}", awaitStart(update)!!.dataString)
    }

    @Test
    fun unreachableServerCountsDownAndRetries() {
        BackendStandIn.setReachable(false)
        val splash = launch(launcherIntent())
        val retrying = splash.resources.getQuantityString(R.plurals.generic__label__retrying_in_n_seconds_pluralized, 1, 1)
        assertTrue(awaitTrue { Screens.texts(splash.window.decorView).any { it.startsWith(retrying.substringBefore("1")) } })
        BackendStandIn.setReachable(true)
        // 20 seconds allows the countdown to finish and the retry to reach Welcome.
        assertEquals(WelcomeActivity::class.java.name, startsOf(awaitStart(splash, 20)))
    }
}
