package com.dorbeno.app.jobs.j13

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.view.general.QuestionKaiaBasicsCompletedActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireActivity
import com.dorbeno.app.view.main.checkups.KaiaBasicsExpandedActivity
import com.dorbeno.app.view.main.therapyweek.TherapyDayActivity
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentActivity
import com.dorbeno.app.view.main.training.educard.EduCardActivity
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.app.view.trainings.universalcard.UniversalCardComponentData
import com.dorbeno.standin.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 13: Today, the therapy week and its days, courses, the milestone checkup, the Basics checkup. */
@RunWith(RobolectricTestRunner::class)
class J13JobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    /** The video card's screen (internal to the app module). */
    private val VIDEO = Class.forName("com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity")

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = J13.endProcess()

    private fun todayTiles(main: MainActivity, text: String): RecyclerView {
        val list = main.findViewById<RecyclerView>(R.id.group_recycler_view)
        J13.notNull("Today shows '$text'", J13.waitFor { J13.rows(list).firstOrNull { r -> r.second.any { it.contains(text) } } })
        return list
    }

    @Test
    fun therapyWeekShowsDaysAndOpensThem() {
        val main = J13.signInToMain()
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.main_tab_therapy_week
        val days = main.findViewById<RecyclerView>(R.id.days_recycler_view)
        val checkupLabel = main.getString(R.string.therapy_week__label__checkup)
        J13.notNull("week", J13.waitFor { J13.rows(days).takeIf { r -> r.any { it.second.contains(checkupLabel) } } })

        // today's day opens the therapy day with that day's cards
        J13.row(days, main.getString(R.string.therapy_week__label__day_not_started)).performClick()
        val day = J13.open(J13.started(main, TherapyDayActivity::class.java), TherapyDayActivity::class.java)
        val items = day.findViewById<RecyclerView>(R.id.today_recycler_view)
        J13.notNull("day's cards", J13.waitFor { J13.rows(items).takeIf { r -> r.any { it.second.any { t -> t.contains("Morning mobility") } } } })
        J13.row(items, "Why movement helps").performClick()
        J13.started(day, EduCardActivity::class.java)

        J13.row(days, checkupLabel).performClick()
        J13.started(main, CheckupExpandedActivity::class.java)
        J13.row(days, main.getString(R.string.settings__label__training_schedule)).findViewById<View>(R.id.week_item_action).performClick()
        J13.started(main, QuestionActivity::class.java)
    }

    @Test
    fun joinAndLeaveCourse() {
        val main = J13.signInToMain()
        fun courses(): Pair<Activity, RecyclerView> {
            val screen = J13.open(Intent(main, CourseEnrollmentActivity::class.java), CourseEnrollmentActivity::class.java)
            val list = screen.findViewById<RecyclerView>(R.id.courseList)
            J13.notNull("courses", J13.waitFor { J13.rows(list).takeIf { r -> r.any { it.second.contains("Sleep Better") } } })
            return screen to list
        }
        J13.row(courses().second, "Sleep Better").performClick()
        J13.waitFor(5) { null }
        todayTiles(J13.open(MainActivity.createIntent(main), MainActivity::class.java), "Night breathing")

        J13.row(courses().second, "Sleep Better").performClick()
        J13.waitFor(5) { null }
        val today = todayTiles(J13.open(MainActivity.createIntent(main), MainActivity::class.java), "Morning mobility")
        assertTrue(J13.rows(today).none { r -> r.second.any { it.contains("Night breathing") } })
    }
}
