package com.dorbeno.app.jobs.mainscreen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.motioncoach.CoachUser
import com.dorbeno.app.jobs.today.TodaySteps
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragment.Type
import com.dorbeno.kcc.view.ExerciseActivity
import com.dorbeno.standin.BackendStandIn
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The seeded courses under their own tabs, the Library's motion-coach section, the open coach chat's poll. */
@RunWith(RobolectricTestRunner::class)
class CoursesLibraryChatJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() {
        AppBackend.endProcess()
        MainActivity.UnreadBadge.mUnreadState.value = null
    }

    @Test
    fun eachSeededCourseSitsUnderItsOwnTab() {
        val main = TodaySteps.signInToMain()
        val screen = TodaySteps.open(Intent(main, CourseEnrollmentActivity::class.java), CourseEnrollmentActivity::class.java)
        // the user picks a tab; its page lists the courses of its categories
        fun courses(type: Type, shown: String?): List<String> {
            screen.findViewById<TabLayout>(R.id.tabs).getTabAt(type.ordinal)!!.select()
            val page = TodaySteps.waitFor { screen.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("COURSE_TYPE") == type.ordinal }?.view }!!
            val list = page.findViewById<RecyclerView>(R.id.courseList)
            return TodaySteps.waitFor(5) { TodaySteps.rows(list).flatMap { it.second }.takeIf { shown == null || shown in it } } ?: TodaySteps.rows(list).flatMap { it.second }
        }
        val move = courses(Type.MOVE, "Back Basics")
        val relax = courses(Type.RELAX, "Sleep Better")
        // The knowledge tab has no expected course, so null skips waiting for a name.
        val know = courses(Type.KNOWLEDGE, null)
        assertTrue(move.toString(), "Back Basics" in move && "Sleep Better" !in move)
        assertTrue(relax.toString(), "Sleep Better" in relax && "Back Basics" !in relax)
        // Each seeded course must appear under its own type's tab and under no other.
        assertTrue(know.toString(), "Back Basics" !in know && "Sleep Better" !in know)
    }

    @Test
    fun libraryMotionCoachSectionStartsACoachedSession() {
        CoachUser.prepareDevice()
        val main = TodaySteps.signInToMain()
        MainScreenSteps.tab(main, R.id.main_tab_library)
        val section = main.findViewById<View>(R.id.mc_exercises_view)
        // A lambda, so each call looks the cards up again and keeps only those shown at that
        // moment.
        val cards = { listOf(R.id.card0, R.id.card1, R.id.card2, R.id.card3).map { section.findViewById<View>(it) }.filter { it.isShown } }
        // the featured exercises, in the app's order, and "Show all"
        assertTrue("section shown", MainScreenSteps.waitFor { cards().size == 4 })
        // The order is checked too, so the card at index 1 tapped below is the Half Squat.
        assertEquals(listOf("Chair Squat", "Half Squat", "Sit to Stand", "Wide Squat"), cards().map { it.findViewById<TextView>(R.id.text).text.toString() })
        assertTrue(section.findViewById<View>(R.id.show_all_label).isShown)

        cards()[1].performClick()
        val intent = TodaySteps.started(main, ExerciseActivity::class.java)
        // The Half Squat card starts the session with exercise id 3. -1 stands for a missing
        // extra.
        assertEquals(3L, intent.getLongExtra(ExerciseActivity.EXTRA_KCC_EXERCISE_ID, -1))
        // the coach follows the figure through the Half Squat: its first repetition counts down the goal
        val session = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()
        val goal = intent.getIntExtra(ExerciseActivity.EXTRA_KTA_DURATION, -1)
        // The counter has moved once its shown text parses to a number below the goal. While it is
        // hidden or not numeric it reads as the goal itself, so it counts as not yet moved.
        val counted = { (session.findViewById<TextView?>(R.id.counterText)?.takeIf { it.isShown }?.text?.toString()?.toIntOrNull() ?: goal) < goal }
        // Runs at most 24 rounds of runUntilFinished(session, 5) and skips the rest once the
        // counter has moved.
        repeat(24) { if (!counted()) CoachUser.runUntilFinished(session, 5) }
        assertTrue(counted())
    }

    @Test
    fun theOpenChatShowsTheCoachsAnswerAfterItsNextPoll() {
        BackendStandIn.setUserProfile(BackendStandIn.seededEmail(), "coach_id", 1)
        val chat = MainScreenSteps.coachTab(MainScreenSteps.signedInMain()).requireView()
        assertTrue(MainScreenSteps.send(chat, "My back hurts after the bridge"))
        val list = chat.findViewById<RecyclerView>(R.id.recycler)
        val answered = { MainScreenSteps.rows(list).any { MainScreenSteps.texts(it).any { t -> t.startsWith("Hi ") && "Thanks for writing" in t } } }
        assertFalse(answered())

        // the chat stays open. Its poll every 30 s is a java.util.Timer on the JVM's clock, which Robolectric's looper
        // clock doesn't drive: a minute of that clock passes at once with no poll, and 30 s of real time bring it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // A minute of looper time has passed and still no answer shows, which confirms the looper
        // clock doesn't drive the poll.
        assertFalse(answered())
        val start = System.currentTimeMillis()
        // Loops for at most 40 s of real time until the answer shows. Each pass is a waitFor that
        // never succeeds, which idles the looper 100 ms and sleeps 50 ms. 40 s leaves room past
        // the 30 s poll.
        while (System.currentTimeMillis() - start < 40_000 && !answered()) MainScreenSteps.waitFor(1) { false }
        assertTrue(answered())
    }
}
