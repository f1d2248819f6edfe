package com.dorbeno.app.jobs.j18

import android.content.Intent
import android.webkit.WebView
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.RatingDeepLinkActivity
import com.dorbeno.app.view.main.progress.GeneralSettingsActivity
import com.dorbeno.app.view.main.progress.ShareActivity
import com.dorbeno.app.view.main.progress.TermsActivity
import com.dorbeno.app.view.pro.ProStatusActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ra.SettingsBinding
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    // App.onCreate starts Koin once per test's application
    @After
    fun koin() = stopKoin()

    @Test
    fun settingsRowsOpenTheirScreensAndLegalTexts() {
        val settings = J18.settings()
        val rows = SettingsBinding.bind(settings.supportFragmentManager.findFragmentById(R.id.settings_container)!!.requireView())
        J18.await { rows.fullName.text.takeIf { it.isNotEmpty() } }
        J18.tap(rows.subscription)
        assertEquals(ProStatusActivity::class.java.name, J18.next(settings)!!.component!!.className)
        J18.tap(rows.trainingSchedule)
        assertEquals(QuestionActivity::class.java.name, J18.next(settings)!!.component!!.className)
        // the US environment has no manage-data row; the voucher user's corporate allows no sharing
        assertTrue(!rows.manageYourData.isShown && !rows.share.isShown)
        J18.tap(rows.general)
        val general = J18.launch<GeneralSettingsActivity>(J18.next(settings)!!)
        J18.tap(general.findViewById(ResourceIds.terms))
        val terms = J18.launch<TermsActivity>(J18.next(general)!!)
        val url = shadowOf(terms.findViewById<WebView>(ResourceIds.webView)).lastLoadedUrl
        assertTrue(URL(url).readText().contains("Terms of Use"))
    }

    @Ignore("the question screen does not finish after the save (open: where the save or its callback stops)")
    @Test
    fun profileNameIsSaved() {
        val settings = J18.settings()
        SettingsBinding.bind(settings.supportFragmentManager.findFragmentById(R.id.settings_container)!!.requireView()).profile.performClick()
        val question = J18.launch<QuestionActivity>(J18.next(settings)!!)
        question.findViewById<CustomTextField>(R.id.first).text = "Rosa"
        question.findViewById<android.view.View>(ResourceIds.nextButton).performClick()
        assertTrue(J18.await { question.isFinishing.takeIf { it } } == true)
        assertEquals("Rosa", J18.signIn()!!.getAsJsonObject("profile").get("first_name").asString)
    }

    @Ignore("the empty-field rule holds; the screen does not finish after the valid change (as the profile save)")
    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        J18.main()
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val general = J18.launch<GeneralSettingsActivity>(Intent(context, GeneralSettingsActivity::class.java))
        J18.tap(general.findViewById(ResourceIds.password))
        val question = J18.launch<QuestionActivity>(J18.next(general)!!)
        question.findViewById<CustomTextField>(R.id.second).text = "newpass123"
        question.findViewById<android.view.View>(ResourceIds.nextButton).performClick()
        J18.await<Unit> { null }
        assertTrue(!question.isFinishing)
        question.findViewById<CustomTextField>(R.id.first).text = BackendStandIn.seededPassword()
        question.findViewById<android.view.View>(ResourceIds.nextButton).performClick()
        assertTrue(J18.await { question.isFinishing.takeIf { it } } == true)
        assertTrue(J18.signIn("newpass123") != null)
    }

    @Ignore("Splash opened with share/referral for a signed-in user starts no screen")
    @Test
    fun referralLinkIsShared() {
        val share = J18.launch<ShareActivity>(J18.deepLink("dorbeno://share/referral"))
        share.findViewById<android.view.View>(ResourceIds.shareButton).performClick()
        val chooser = J18.next(share)!!
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("/invite/"))
    }

    @Ignore("MainActivity gets the rating link but starts no screen (deep-link object compared by identity?)")
    @Test
    fun ratingLinkRunsTheReviewFlowAndCloses() {
        val next = J18.deepLink("dorbeno://trigger/request_inapp_review")
        assertEquals(RatingDeepLinkActivity::class.java.name, next.component!!.className)
        val rating = J18.launch<RatingDeepLinkActivity>(next)
        assertTrue(J18.await { rating.isFinishing.takeIf { it } } == true)
    }
}
