package com.dorbeno.app.jobs.account

import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens.awaitStart
import com.dorbeno.app.jobs.account.Screens.awaitTrue
import com.dorbeno.app.jobs.account.Screens.launch
import com.dorbeno.app.jobs.account.Screens.startsOf
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.app.view.general.signup.NotProBlockingActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Signing out (by the user, and on a 401). */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    /**
     * The !! fails the test when the blocking screen does not start within the default 10 seconds.
     */
    private fun signedIn(): android.app.Activity {
        val signIn = Screens.signIn(BackendStandIn.seededEmail(), BackendStandIn.seededPassword())
        return launch(awaitStart(signIn) { startsOf(it) == NotProBlockingActivity::class.java.name }!!)
    }

    /** Whether the server still takes the session the app held (as it was when signed in). */
    private fun sessionAnswers(token: String, client: String, uid: String): Int =
        (URL(BackendStandIn.apiBaseUrl() + "user/get_user/0").openConnection() as HttpURLConnection).run {
            setRequestProperty("access-token", token); setRequestProperty("client", client)
            setRequestProperty("uid", uid); setRequestProperty("token-type", "Bearer")
            responseCode
        }

    @After
    fun end() = Screens.endProcess()

    @Test
    fun signOutEndsSessionAndShowsWelcome() {
        val blocked = signedIn()
        // These values are captured before the click, because signing out clears them.
        val session = Triple(AppPreferences.authToken, AppPreferences.getRefreshToken(), AppPreferences.getCountry())
        blocked.findViewById<android.view.View>(R.id.signOutButton).performClick()
        assertEquals(WelcomeActivity::class.java.name, startsOf(awaitStart(blocked)))
        // A 401 shows the server dropped the session, beyond the app clearing its own copy.
        assertEquals(401, sessionAnswers(session.first, session.second, session.third))
        assertEquals("", AppPreferences.authToken)
        assertNull(GlobalContext.userLiveData.value)
    }

    @Test
    fun expiredSessionShowsLoginExpiredThenWelcome() {
        signedIn()
        // The app still holds its stored token, so the next launch presents a session the server
        // rejects.
        BackendStandIn.reset() // the server forgets its sessions
        val splash = launch(Screens.launcherIntent())
        // The press is retried until the dialog tagged LOGIN_EXPIRED shows.
        assertTrue(awaitTrue { Screens.pressDialogButton(splash, "LOGIN_EXPIRED") })
        assertEquals(WelcomeActivity::class.java.name, startsOf(awaitStart(splash)))
        assertEquals("", AppPreferences.authToken)
    }
}
