/*
 * Tests the Settings sign-out flow against BackendStandIn, which is started once per class, reset
 * before each test and followed by an app-process end after it. The test opens Settings as a
 * signed-in Pro user and records the preference values the app holds. It then checks those values
 * straight against the server through sessionAnswers, first after the dialog is dismissed and
 * again after sign-out is confirmed.
 */
package com.dorbeno.app.jobs.settings

import android.view.View
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ra.SettingsBinding
import java.net.HttpURLConnection
import java.net.URL

/** Job: signing out from Settings, after the confirmation dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsLogoutJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    /** The server's answer to the session the app held (its access token, client and uid). */
    private fun sessionAnswers(token: String, client: String, uid: String): Int =
        (URL(BackendStandIn.apiBaseUrl() + "user/get_user/0").openConnection() as HttpURLConnection).run {
            setRequestProperty("access-token", token); setRequestProperty("client", client)
            setRequestProperty("uid", uid); setRequestProperty("token-type", "Bearer")
            responseCode
        }

    @Test
    fun logoutAsksThenEndsTheSessionAndShowsWelcome() {
        val settings = SettingsSteps.settings()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings_container)!!
        // Captured before any tap, so the same values can still be replayed after sign-out has
        // cleared the stored token.
        val session = Triple(AppPreferences.authToken, AppPreferences.getRefreshToken(), AppPreferences.getCountry())
        // Each call taps Logout again and waits for a new PromptDialogFragment's dialog; the !!
        // fails the test if none appears within await's rounds.
        val prompt = {
            SettingsBinding.bind(fragment.requireView()).logout.performClick()
            SettingsSteps.await { fragment.childFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().firstOrNull()?.dialog }!!
        }
        // "stay" only closes the dialog
        prompt().findViewById<View>(ResourceIds.secondary_button).performClick()
        // The dialog must close with no screen started and the server still accepting the session,
        // so the secondary button changes nothing.
        assertTrue(Screens.awaitTrue { fragment.childFragmentManager.fragments.none { it is PromptDialogFragment } })
        assertNull(shadowOf(settings).nextStartedActivity)
        assertEquals(200, sessionAnswers(session.first, session.second, session.third))
        assertEquals(session.first, AppPreferences.authToken)
        // confirmed, the session ends and Welcome opens
        prompt().findViewById<View>(ResourceIds.primary_button).performClick()
        // After confirming, the started screen must be Welcome and Settings must be finishing.
        assertEquals(WelcomeActivity::class.java.name, Screens.startsOf(Screens.awaitStart(settings)))
        assertTrue(settings.isFinishing)
        // The recorded session is now refused, the local token is the empty string and no user is
        // published.
        assertEquals(401, sessionAnswers(session.first, session.second, session.third))
        assertEquals("", AppPreferences.authToken)
        assertNull(GlobalContext.userLiveData.value)
    }
}
