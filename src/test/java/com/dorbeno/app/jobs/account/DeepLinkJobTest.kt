package com.dorbeno.app.jobs.account

import android.content.Intent
import android.net.Uri
import com.dorbeno.app.AppBackend
import com.dorbeno.app.jobs.account.Screens.awaitStart
import com.dorbeno.app.jobs.account.Screens.awaitTrue
import com.dorbeno.app.jobs.account.Screens.launch
import com.dorbeno.app.jobs.account.Screens.startsOf
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.app.view.general.signup.NotProBlockingActivity
import com.dorbeno.app.view.general.splash.SplashActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 5 and 6: links into the app (magic sign-in link, web sign-up and partner links). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    /**
     * setClass makes the intent explicit, and Screens.launch needs that because it reads
     * intent.component to pick the activity class.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("${BackendStandIn.deeplinkScheme()}://$path"))
        .setClass(Screens.context, SplashActivity::class.java)

    @After
    fun end() = Screens.endProcess()

    @Test
    fun magicLinkSignsIn() {
        val email = BackendStandIn.seededEmail()
        BackendStandIn.setPro(email, true)
        val token = BackendStandIn.sendMagicLink(email)
        val splash = launch(link("auth/one_time_token?token=$token"))
        assertEquals(MainActivity::class.java.name, startsOf(awaitStart(splash)))
        assertEquals(email, GlobalContext.userLiveData.value?.email)
    }

    @Test
    fun badMagicLinkShowsInvalidTokenThenWelcome() {
        val splash = launch(link("auth/one_time_token?token=no-such-token"))
        // pressDialogButton returns false until the dialog tagged ONE_TIME_TOKEN_INVALID shows, so
        // awaitTrue keeps trying to press it until it appears.
        assertTrue(awaitTrue { Screens.pressDialogButton(splash, "ONE_TIME_TOKEN_INVALID") })
        assertEquals(WelcomeActivity::class.java.name, startsOf(awaitStart(splash)))
    }

    @Test
    fun webCheckoutLinkOpensCorporateSignUp() {
        // There are two hops. The splash starts a screen, which is launched and cast to
        // CustomActivity to reach its environmentRepository, and that screen then starts the
        // browser intent.
        val welcome = launch(awaitStart(launch(link("signup/webcheckout?corporate=acme&voucher=V1")))!!) as CustomActivity
        val browser = awaitStart(welcome)!!
        // The expected URL is built by the app's own repository from the same parameters, so this
        // checks that the link's query is passed on, not the URL's layout.
        assertEquals(welcome.environmentRepository.buildCorporateUrl(params = mapOf("corporate" to "acme", "voucher" to "V1")), browser.dataString)
        assertEquals(BackendStandIn.webHost(), browser.data!!.authority)
    }

    @Test
    fun insurerLinkOpensSubscribePageWithLoginToken() {
        val email = BackendStandIn.seededEmail()
        Screens.signIn(email, BackendStandIn.seededPassword()).let { awaitStart(it) { startsOf(it) == NotProBlockingActivity::class.java.name } }
        val splash = launch(link("subscribe/huk?token=T1&type=member"))
        // the not-Pro block the user's tasks start comes first
        val browser = awaitStart(splash) { it.action == android.content.Intent.ACTION_VIEW }!!
        assertEquals("/insurer-partner", browser.data!!.path)
        assertEquals("T1", browser.data!!.getQueryParameter("token"))
        // The one-time token is made during the test, so only its presence is checked.
        assertTrue(browser.data!!.getQueryParameter("one_time_token")!!.isNotEmpty())
    }

    @Test
    fun partnerAppLinkOpensPartnerOrStore() {
        val splash = launch(link("goto/app?target=huk"))
        val next = awaitStart(splash)!!
        // Only the first intent the splash starts is checked, and here it is the store page for
        // the partner package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.partner", next.dataString)
    }
}
