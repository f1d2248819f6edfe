package com.dorbeno.app.jobs.account

import com.dorbeno.app.AppBackend
import com.dorbeno.app.jobs.account.Screens.awaitStart
import com.dorbeno.app.jobs.account.Screens.awaitTrue
import com.dorbeno.app.jobs.account.Screens.startsOf
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.utils.CustomActivity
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
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** Sign-in whose content refresh (the user's language, new to the install) ends before its progress dialog shows. */
@RunWith(RobolectricTestRunner::class)
class SignInProgressJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    private val email get() = BackendStandIn.seededEmail()

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    @Test
    fun refreshEndingBeforeTheProgressDialogShowsStillReachesMain() {
        BackendStandIn.setPro(email, true)
        // the screens' blocking lock is held until the refresh has ended and dismissed the progress dialog, so the
        // sign-in's thread adds the dialog only after that (as when that thread is slower than the refresh)
        val lockObject = CustomActivity::class.java.getDeclaredField("lockObject").apply { isAccessible = true }.get(null)
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        thread { synchronized(lockObject) { held.countDown(); release.await() } }
        held.await()
        try {
            val signIn = Screens.signIn(email, BackendStandIn.seededPassword())
            val waiting = { Thread.getAllStackTraces().any { (t, stack) -> t.state == Thread.State.BLOCKED
                && stack.any { it.className == CustomActivity::class.java.name && it.methodName == "lock" } } }
            assertTrue(awaitTrue { AppPreferences.storedLanguage != null && waiting() })
            // the refresh's dismissal reaches the main thread
            awaitTrue(1) { false }
            release.countDown()
            val started = mutableListOf<String?>()
            awaitStart(signIn) { started += startsOf(it); startsOf(it) == MainActivity::class.java.name }
            assertEquals(listOf(MainActivity::class.java.name), started)
        } finally {
            release.countDown()
        }
    }
}
