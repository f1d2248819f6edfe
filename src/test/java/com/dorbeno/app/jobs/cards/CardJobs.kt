package com.dorbeno.app.jobs.cards

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.dialogs.LoadingDialogFragment
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/** Shared steps of the card jobs' tests: a signed-in Pro user, today's card offers, screens started in turn. */
object CardJobs {

    val email: String get() = BackendStandIn.seededEmail()

    /**
     * The device's decoders for the stand-in media (H.264 video, MP3 audio), as Robolectric lets a test register them:
     * each passes its input through (audio comes out silent), so ExoPlayer reaches READY and plays to the end.
     */
    fun decoders() {
        com.google.android.exoplayer2.mediacodec.MediaCodecUtil.clearDecoderInfoCache()
        for (mime in listOf(MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_AUDIO_MPEG)) {
            val video = mime.startsWith("video")
            val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
            if (video) caps.setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).setProfileLevels(arrayOf(
                CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel62 }))
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.$mime").setCapabilities(caps.build()).build())
            ShadowMediaCodec.addDecoder("test.$mime", ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output ->
                val bytes = ByteArray(input.remaining()).also { input.get(it) }
                if (video) output.put(bytes)
            })
        }
    }

    /** Signs the seeded user in through the sign-in screen (made Pro first, by test code only). */
    fun signInPro() {
        BackendStandIn.setPro(email, true)
        val screen = Robolectric.buildActivity(SignInActivity::class.java,
            SignInActivity.createIntent(ApplicationProvider.getApplicationContext(), email)).setup()
        val signIn = screen.get()
        signIn.findViewById<CustomTextField>(com.dorbeno.app.R.id.emailTextField).text = email
        signIn.findViewById<CustomTextField>(com.dorbeno.app.R.id.passwordTextField).text = BackendStandIn.seededPassword()
        Finger.tap(signIn.findViewById<View>(com.dorbeno.app.R.id.signInButton))
        assertTrue("signed in", until { GlobalContext.getCurrentUser()?.state?.isPro == true })
        // Main opens clearing the task, so the sign-in screen goes and takes no later user-update task; a user-update
        // dialog keeps it open
        var toMain = false
        assertTrue("main or a dialog", until {
            generateSequence { shadowOf(signIn).nextStartedActivity }.forEach { toMain = toMain || it.component?.className == MainActivity::class.java.name }
            toMain || signIn.supportFragmentManager.fragments.any { it is DialogFragment && it !is LoadingDialogFragment }
        })
        if (toMain) screen.pause().stop().destroy()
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

    /** Whether the stand-in has the offer completed, as the app's API client loads it. */
    fun completed(offer: CardOffer): Boolean {
        var offers: List<CardOffer>? = null
        GlobalContext.kaiaApi.getCardOffersSync({ false }) { offers = it.cardOffers }
        until { offers != null }
        return offers!!.first { it.id == offer.id }.cardCompletion != null
    }

    /** Starts the screen; a card's start button swallows clicks while it loads, so this waits until it has loaded. */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get().also { screen ->
        (screen.findViewById<View>(ResourceIds.startButton) as? ProgressButton)?.let { until { !it.loading } }
    }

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

/** The stand-ins and the device's decoders for each card job test, the app's process ended after each test. */
abstract class CardJobTest {
    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun backend() = com.dorbeno.app.AppBackend.start()
    }

    @org.junit.Before
    fun reset() {
        BackendStandIn.reset()
        CardJobs.decoders()
    }

    @org.junit.After
    fun endProcess() = com.dorbeno.app.AppBackend.endProcess()
}
