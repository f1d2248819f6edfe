/*
 * Runs the web assessment end to end under Robolectric. It fetches a one-time-token sign-in as the
 * checkup's start button does, then launches the questionnaire screen with it. Robolectric's
 * WebView renders nothing, so the page it was asked to load is fetched over HTTP and read as text.
 * The page's bridge is called from another thread to set the toolbar and view-model state, and the
 * form is posted directly. The completion link on the thank-you page is then given to the WebView
 * client, which must take it and open main. Finally the pain answer is read back from the user's
 * profile in the BackendStandIn.
 */
package com.dorbeno.app.jobs.onboarding

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.CheckupExpandedUseCaseImpl
import com.dorbeno.app.usecase.OneTimeTokenUseCaseImpl
import com.dorbeno.app.usecase.SignInParams
import com.dorbeno.app.utils.MobileBridgeStateInterface
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** The web assessment in its WebView: one-time token URL, the page's bridge, the finishing link. */
@RunWith(RobolectricTestRunner::class)
class WebAssessmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun stop() = OnboardingSteps.stopKoin()

    @Test
    fun assessmentIsAnsweredAndLeadsToMain() {
        BackendStandIn.setPro(OnboardingSteps.email, true)
        OnboardingSteps.signIn()
        // what the checkup's start button does: a fresh one-time token for the e-mail
        var params: SignInParams? = null
        // loadCheckupWebInfo reports through a callback, so params stays null until the callback
        // runs, and the next line polls for it.
        CheckupExpandedUseCaseImpl(OneTimeTokenUseCaseImpl(GlobalContext.kaiaApi, GlobalContext), GlobalContext, GlobalContext.kaiaApi)
            .loadCheckupWebInfo { params = it }
        OnboardingSteps.await { params }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = OnboardingSteps.launch<CheckupWebQuestionnaireActivity>(
            CheckupWebQuestionnaireActivity.createIntent(context, params!!.name, params!!.email, postSignUp = true))
        val web = activity.findViewById<WebView>(R.id.webview)
        // lastLoadedUrl is the URL the activity passed to the WebView. readText fetches that page
        // independently of the WebView, so its content can be checked.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        assertTrue(page.contains("How strong was your back pain"))

        // the page reports its state through the bridge, from the WebView's JavaScript thread
        val bridge = shadowOf(web).getJavascriptInterface("mobileBridge") as MobileBridgeStateInterface
        // The bridge is called on its own thread and joined, the way the WebView would call it
        // from outside the main thread. The UI change that follows must still be awaited. The JSON
        // sets the title to "Pain" and the info to "Why we ask", shows two progress segments with
        // the second at 50%, and disables the back button.
        thread {
            bridge.setMobileBridgeState("""{"title":{"enabled":true,"value":"Pain"},"progress":{"enabled":true,"value":{"numberOfSegments":2,"currentSegmentIndex":1,"percentOfCurrentSegment":50}},"info":{"enabled":true,"value":"Why we ask"},"backButton":{"enabled":false}}""")
        }.join()
        // The lambda gives true once the action bar shows the bridge's title and null before that,
        // so await keeps polling until the update is applied.
        OnboardingSteps.await { if ((activity as AppCompatActivity).supportActionBar?.title == "Pain") true else null }
        assertEquals("Pain", activity.supportActionBar?.title)
        // The view model's title holds the bridge's info value, "Why we ask", not the toolbar
        // title "Pain".
        assertEquals("Why we ask", activity.viewModel().title.value)

        // the form is sent; the thank-you page links back to the app, which ends the assessment
        val token = Regex("name=\"token\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // URL(base, "/assessment") resolves the absolute path against the loaded URL and keeps its
        // scheme, host and port. q0=4 is the answer later read back as checkup_pain_level 4.
        val done = post(URL(URL(shadowOf(web).lastLoadedUrl), "/assessment"), "token=$token&q0=4&q1=7")
        // first throws if no link contains assessment_completed, which fails the test.
        val link = Regex("href=\"([^\"]+)\"").findAll(done).map { it.groupValues[1] }.first { it.contains("assessment_completed") }
        // shouldOverrideUrlLoading returning true means the client handled the link itself and did
        // not let the WebView load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(MainActivity::class.java.name, OnboardingSteps.next(activity)!!.component!!.className)
        assertEquals(4, BackendStandIn.user(OnboardingSteps.email).getAsJsonObject("profile").get("checkup_pain_level").asInt)
    }

    /**
     * ViewModelProvider scoped to the activity returns the instance the screen already created, so
     * this reads the same state the bridge updated.
     */
    private fun CheckupWebQuestionnaireActivity.viewModel() =
        androidx.lifecycle.ViewModelProvider(this)[com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel::class.java]

    /**
     * Sends the form URL-encoded and returns the response body. getInputStream throws on an HTTP
     * error status, so a rejected form fails the test.
     */
    private fun post(url: URL, form: String): String {
        val c = url.openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }
}
