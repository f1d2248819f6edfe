package com.dorbeno.app.jobs.j14

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the card jobs' tests: a signed-in Pro user, today's card offers, screens started in turn. */
object CardJobs {

    val email: String get() = BackendStandIn.seededEmail()

    /** Signs the seeded user in through the sign-in screen (made Pro first, by test code only). */
    fun signInPro() {
        BackendStandIn.setPro(email, true)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java,
            SignInActivity.createIntent(ApplicationProvider.getApplicationContext(), email)).setup().get()
        signIn.findViewById<CustomTextField>(com.dorbeno.app.R.id.emailTextField).text = email
        signIn.findViewById<CustomTextField>(com.dorbeno.app.R.id.passwordTextField).text = BackendStandIn.seededPassword()
        signIn.findViewById<View>(com.dorbeno.app.R.id.signInButton).performClick()
        assertTrue("signed in", until { GlobalContext.getCurrentUser()?.state?.isPro == true })
        deviceOnline()
    }

    /** The device announces its default network, as Android does to each default-network callback. */
    private fun deviceOnline() {
        val connectivity = ApplicationProvider.getApplicationContext<App>().getSystemService(ConnectivityManager::class.java)
        until { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        until { runCatching { ApplicationProvider.getApplicationContext<App>().connectivityStateRepository.globalConnectivityState }.isSuccess }
    }

    /** Today's open card offer of the type, loaded by the app's own API client. */
    fun offer(type: CardType): CardOffer {
        var offers: List<CardOffer>? = null
        GlobalContext.kaiaApi.getCardOffersSync({ false }) { offers = it.cardOffers }
        until { offers != null }
        return offers!!.first { it.card.type == type && it.cardCompletion == null }
    }

    /** The expanded data a Today tile hands to the card screen. */
    fun expanded(offer: CardOffer) =
        ExpandedData(ExpandedInformation(offer.card.title ?: "", offer.card.description, Color.BLUE), offer)

    fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Idles the main looper until the activity starts one of the given screen (other starts are skipped), or 15 s pass. */
    fun next(activity: Activity, type: Class<*>, seconds: Int = 15): Intent? {
        var found: Intent? = null
        until(seconds) {
            var started = shadowOf(activity).nextStartedActivity
            while (started != null && started.component?.className != type.name) started = shadowOf(activity).nextStartedActivity
            found = started
            found != null
        }
        return found
    }

    fun until(seconds: Int = 15, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }
}
