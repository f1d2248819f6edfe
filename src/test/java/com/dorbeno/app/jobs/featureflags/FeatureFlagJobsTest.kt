package com.dorbeno.app.jobs.featureflags

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.app.jobs.today.TodaySteps
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireActivity
import com.dorbeno.app.view.main.checkups.KaiaBasicsExpandedActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.onboarding.GeneratingDayOneActivity
import com.dorbeno.standin.BackendStandIn
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The parts behind a feature flag (turned on by the flag service's setting), the first assessment's end. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagJobsTest {
    companion object {
        /**
         * JUnit calls a BeforeClass method statically, hence JvmStatic on the companion member.
         */
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()

        /** The flag service's setting: the feature flags that are on. */
        const val FLAGS = "dorbeno.featureFlags"
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() {
        System.clearProperty(FLAGS)
        Screens.endProcess()
    }

    @Test
    fun physCardLeadsToTheMotionCoachScreens() {
        System.setProperty(FLAGS, "android_kcc_benchmark_v2")
        CardJobs.signInPro()
        // Built with buildActivity rather than CardJobs.start, so the controller can later take
        // the card through pause, stop and destroy.
        val screen = Robolectric.buildActivity(PhysCardActivity::class.java,
            PhysCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(CardJobs.offer(CardType.PhysCard)))).setup()
        val card = screen.get()

        // the teaser: learning the techniques lists the card's motion-coach exercises
        val tutorials = card.findViewById<View>(R.id.tutorialsButton)
        assertTrue("teaser", Screens.awaitTrue { tutorials.isShown })
        tutorials.performClick()
        val techniques = TodaySteps.started(card, Class.forName("com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListActivity"))
        assertEquals(listOf("Squat"), techniques.getParcelableArrayListExtra<PhysExercise>("EXTRA_EXERCISES")!!.map { it.name })

        // the overview list: a motion-coach exercise opens its detail
        val overview = card.findViewById<RecyclerView>(R.id.mcOverviewList)
        assertTrue("overview", Screens.awaitTrue { overview.isShown && TodaySteps.rows(overview).isNotEmpty() })
        TodaySteps.row(overview, "Feet hip-width apart").performClick()
        TodaySteps.started(card, Class.forName("com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailActivity"))

        // the teaser's player, playing, is let go with the card
        val teaser = card.findViewById<PlayerView>(R.id.playerView).player!!
        // The player must have left IDLE before the card is destroyed, or the IDLE check after
        // destroy would prove nothing.
        assertNotEquals(Player.STATE_IDLE, teaser.playbackState)
        screen.pause().stop().destroy()
        assertEquals(Player.STATE_IDLE, teaser.playbackState)
    }

    @Test
    fun therapyWeekReachesTheBasicsCheckup() {
        System.setProperty(FLAGS, "kaia_basics")
        // the Basics week's three active days done: the Basics checkup is ready
        BackendStandIn.completeCardDaysAgo(BackendStandIn.seededEmail(), "PhysCard", 3)
        BackendStandIn.completeCardDaysAgo(BackendStandIn.seededEmail(), "EduCard", 2)
        BackendStandIn.completeCardDaysAgo(BackendStandIn.seededEmail(), "PhysCard", 1)
        val main = TodaySteps.signInToMain()
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.main_tab_therapy_week
        val days = main.findViewById<RecyclerView>(R.id.days_recycler_view)
        val basics = main.getString(R.string.today__label__kaia_basics_title)
        // The list fills after the tab is selected, so this waits for a row whose text contains
        // the Basics title.
        TodaySteps.notNull("Basics checkup", TodaySteps.waitFor { TodaySteps.rows(days).firstOrNull { basics in it.second } })
        TodaySteps.row(days, basics).performClick()
        val start = TodaySteps.started(main, KaiaBasicsExpandedActivity::class.java)
        assertEquals(BasicCheckupData(1, 2, 0), start.getParcelableExtra<BasicCheckupData>("BASIC_CHECKUP_DATA"))
    }

    @Test
    fun firstAssessmentAfterSignInLeadsToOnboarding() {
        // a user who signed up on the web: the first checkup (the initial assessment) is still open
        val email = "newcomer@dorbeno.test"
        BackendStandIn.setPro(email, true)
        val signIn = Screens.signIn(email, "First-Step-7")
        val assessment = TodaySteps.open(TodaySteps.started(signIn, CheckupWebQuestionnaireActivity::class.java), CheckupWebQuestionnaireActivity::class.java)
        val web = assessment.findViewById<WebView>(R.id.webview)
        // The Robolectric web view renders nothing, so the page it was given is fetched over HTTP
        // to read the hidden token that the post needs.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        val token = Regex("name=\"token\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // Resolving "/assessment" against the loaded URL keeps its scheme, host and port and
        // replaces only the path.
        val done = post(URL(URL(shadowOf(web).lastLoadedUrl), "/assessment"), "token=$token&q0=6&q1=5")
        val link = Regex("href=\"([^\"]+)\"").findAll(done).map { it.groupValues[1] }.first { it.contains("assessment_completed") }
        // true from shouldOverrideUrlLoading means the app handles the completion link itself,
        // which is what should then start GeneratingDayOneActivity.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        TodaySteps.started(assessment, GeneratingDayOneActivity::class.java)
    }

    /**
     * Sends form as a URL-encoded POST body and returns the response text. The body is written and
     * closed before inputStream is read. Reading inputStream sends the request and throws on an
     * HTTP error status.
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
