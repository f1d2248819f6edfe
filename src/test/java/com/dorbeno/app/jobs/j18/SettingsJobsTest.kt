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




}
