/*
 * Drives the welcome screen under Robolectric, with the backend started once for the class by
 * AppBackend.start and the app's process ended after each test. The single test taps sign-in and
 * expects SignInActivity to be started next. It then taps browse and expects an ACTION_VIEW intent
 * for the environment repository's start page URL, served by BackendStandIn's web host.
 */
package com.dorbeno.app.jobs.account

import android.content.Intent
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens.awaitStart
import com.dorbeno.app.jobs.account.Screens.startsOf
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Welcome offers sign-in and browsing the start page. */
@RunWith(RobolectricTestRunner::class)
class WelcomeJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @After
    fun end() = Screens.endProcess()

    @Test
    fun signInAndBrowse() {
        val welcome = Screens.launch(Intent(Screens.context, WelcomeActivity::class.java)) as CustomActivity
        welcome.findViewById<android.view.View>(R.id.signInButton).performClick()
        assertEquals(SignInActivity::class.java.name, startsOf(awaitStart(welcome)))
        welcome.findViewById<android.view.View>(R.id.browseButton).performClick()
        val browser = awaitStart(welcome)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(welcome.environmentRepository.buildStartPageUrl(), browser.dataString)
        // The authority check ties the built URL to the host BackendStandIn serves, not only to
        // whatever buildStartPageUrl returns.
        assertEquals(BackendStandIn.webHost(), browser.data!!.authority)
    }
}
