/*
 * Runs end-to-end Robolectric tests of the main screen's Today list, the therapy week, course
 * enrollment and both checkups against BackendStandIn, which is started once per class and reset
 * before every test. Each test signs the seeded user in through TodaySteps, then finds list rows
 * by substrings of their visible texts and taps them. TodaySteps.started asserts which screen the
 * app launches next, skipping starts of other types. Waits idle the main looper in rounds, so
 * loads and server calls can land before assertions, and the app process is ended after each test
 * so the next sign-in starts fresh.
 */
package com.dorbeno.app.jobs.today

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.view.general.QuestionKaiaBasicsCompletedActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireActivity
import com.dorbeno.app.view.main.checkups.KaiaBasicsExpandedActivity
import com.dorbeno.app.view.main.therapyweek.TherapyDayActivity
import com.dorbeno.app.view.main.today.BigTileViewGroup
import com.dorbeno.app.view.main.today.CardOfferSmallType
import com.dorbeno.app.view.main.today.GuidedTodayFragment
import com.dorbeno.app.view.main.today.GuidedTodayViewModel
import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup
import com.dorbeno.app.view.main.today.TodayState
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragment
import com.dorbeno.app.view.main.training.educard.EduCardActivity
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.app.view.trainings.universalcard.UniversalCardComponentData
import com.dorbeno.standin.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Today, the therapy week and its days, courses, the milestone checkup, the Basics checkup. */
@RunWith(RobolectricTestRunner::class)
class TodayJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    /** The video card's screen (internal to the app module). */
    private val VIDEO = Class.forName("com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity")

    /**
     * Restores the seeded user and its data, so no test sees what an earlier one changed.
     */
    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = TodaySteps.endProcess()

    /**
     * Polls up to waitFor's default 15 seconds for any row whose texts contain text as a
     * substring, failing otherwise. It returns the Today list so callers can look rows up in it.
     */
    private fun todayTiles(main: MainActivity, text: String): RecyclerView {
        val list = main.findViewById<RecyclerView>(R.id.group_recycler_view)
        TodaySteps.notNull("Today shows '$text'", TodaySteps.waitFor { TodaySteps.rows(list).firstOrNull { r -> r.second.any { it.contains(text) } } })
        return list
    }

    @Test
    fun todayShowsTilesOpensCardsAndShowsDone() {
        val main = TodaySteps.signInToMain()
        // Waiting for the movement tile means Today's content has arrived before the Room check
        // and the taps.
        val list = todayTiles(main, "Morning mobility")
        // the edu card's dialogs are kept in Room for its lesson
        TodaySteps.notNull("edu dialog saved", TodaySteps.waitFor(5) { TodaySteps.offMain { GlobalContext.kaiaDb.eduDialogDao().loadEduDialogsById(11020).firstOrNull() } })

        // the big tile: the day's first card, the talk about movement
        TodaySteps.row(list, "Why movement helps").findViewById<View>(R.id.big_tile_primary_button).performClick()
        // Only the start is asserted; the edu card itself is not opened.
        TodaySteps.started(main, EduCardActivity::class.java)

        // The carousel is the horizontal RecyclerView inside the "More for today" row;
        // TodaySteps.rows lays it out 20000 pixels wide so every tile is a child and findable.
        val carousel = TodaySteps.row(list, "More for today").findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        // Set only when the loop reaches the video tile, and needed below for the feedback
        // screen's card offer.
        var video: UniversalCardComponentData? = null
        for ((title, screen) in listOf(
            // the first movement card opens the extended phys card
            "Morning mobility" to ExtendPhysCardExpandedActivity::class.java,
            "Body scan" to AudioCardActivity::class.java,
            "Star warm-up" to WarmupCardActivity::class.java,
            "Posture tips" to VIDEO,
            "Your progress check" to CheckupExpandedActivity::class.java,
        )) {
            TodaySteps.row(carousel, title).performClick()
            val intent = TodaySteps.started(main, screen)
            // The launched intent carries the card data under VIDEO_DATA, so the test keeps it
            // instead of opening the video screen.
            if (screen == VIDEO) video = intent.getParcelableExtra("VIDEO_DATA")
        }

        // the video card watched to its end: its feedback screen completes it and goes back to main
        val feedback = TodaySteps.open(TrainingFeedbackActivity.createIntent(main, VideoCompleteParameter(video!!.cardOffer)), TrainingFeedbackActivity::class.java)
        // its title is one of the video's exploration titles, its subtitle that title's description
        val shown = feedback.findViewById<TextView>(R.id.feedbackTitle).text.toString() to feedback.findViewById<TextView>(R.id.feedbackSubtitle).text.toString()
        // Both title/description pairs are resolved to text with getString, and the shown pair
        // must equal one of them as a whole, so a title of one pair with the description of the
        // other fails.
        assertTrue("$shown", shown in listOf(R.string.guided_today_tab__label__edu_title_1 to R.string.guided_today_tab__label__edu_description_1,
            R.string.guided_today_tab__label__edu_title_2 to R.string.guided_today_tab__label__edu_description_2).map { (t, d) -> feedback.getString(t) to feedback.getString(d) })
        feedback.findViewById<View>(R.id.feedbackButton).performClick()
        // The feedback button must start MainActivity; that intent is then launched as a new main
        // screen so its Today list reflects the completed video.
        val back = TodaySteps.open(TodaySteps.started(feedback, MainActivity::class.java), MainActivity::class.java)
        val today = todayTiles(back, "Done today")
        // The finished video must now sit in the "Done today" row and be gone from the carousel.
        assertTrue(TodaySteps.rows(today).first { it.second.contains("Done today") }.second.contains("Posture tips"))
        val more = TodaySteps.row(today, "More for today").findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        assertTrue(TodaySteps.rows(more).none { r -> r.second.contains("Posture tips") })
        // with a card of the course done, the movement card is no longer the first: it opens the plain phys card
        TodaySteps.row(more, "Morning mobility").performClick()
        TodaySteps.started(back, PhysCardActivity::class.java)
    }

    /**
     * Covers the case where the big tile holds the movement card, which BackendStandIn's data
     * never produces, by rewriting the view model's state directly.
     */
    @Test
    fun bigTileOfTheFirstMovementCardOpensItWithItsTitle() {
        val main = TodaySteps.signInToMain()
        val list = todayTiles(main, "Morning mobility")
        // the stand-in's day starts with the talk: here it starts with the movement card, none of the course done yet
        val today = ViewModelProvider(main.supportFragmentManager.fragments.first { it is GuidedTodayFragment })[GuidedTodayViewModel::class.java]
        // The cast holds because todayTiles has already waited for rows, which only a loaded state
        // shows.
        val groups = (today.screenState.value as TodayState.Loaded).groups
        val move = groups.filterIsInstance<HorizontalCarouselTileViewGroup>().first().tiles.first { it.title == "Morning mobility" }
        // Each BigTileViewGroup is rebuilt with the movement tile's title, description, animation,
        // colour and card offer, but keeps its own icon, hint, button text and tracking. Other
        // groups pass through unchanged, and setting screenState makes the fragment rebind.
        today.screenState.value = TodayState.Loaded(groups.map { big -> if (big !is BigTileViewGroup) big else BigTileViewGroup(move.title, move.description,
            move.lottieAsset, big.icon, move.color, big.hint, (move.smallType as CardOfferSmallType).cardOffer, big.buttonText, big.tileTracking) })
        // A row must both show the title and contain the big tile's button, so a carousel tile
        // with the same title does not match.
        val tile = TodaySteps.waitFor { TodaySteps.rows(list).firstOrNull { (row, texts) -> "Morning mobility" in texts && row.findViewById<View>(R.id.big_tile_primary_button) != null }?.first }
            ?: throw AssertionError("no big tile for the movement card")
        Finger.tap(tile.findViewById(R.id.big_tile_primary_button))
        val card = TodaySteps.open(TodaySteps.started(main, ExtendPhysCardExpandedActivity::class.java), ExtendPhysCardExpandedActivity::class.java)
        // The opened card must show the title that the rewritten big tile carried.
        assertEquals("Morning mobility", card.findViewById<TextView>(R.id.expanded_title).text.toString())
    }

    @Test
    fun therapyWeekShowsDaysAndOpensThem() {
        val main = TodaySteps.signInToMain()
        // Selecting the tab shows the therapy week, and the checkup label appearing confirms its
        // days are bound.
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.main_tab_therapy_week
        val days = main.findViewById<RecyclerView>(R.id.days_recycler_view)
        val checkupLabel = main.getString(R.string.therapy_week__label__checkup)
        TodaySteps.notNull("week", TodaySteps.waitFor { TodaySteps.rows(days).takeIf { r -> r.any { it.second.contains(checkupLabel) } } })
        // the week's dates, each day with its own ordinal ("December 14th - December 21st")
        val range = main.findViewById<TextView>(R.id.subtitle).text.toString()
        // Exactly two ordinals must be found, the range's start and end day, and each is split
        // into its number and suffix.
        for ((day, suffix) in Regex("(\\d+)(st|nd|rd|th)").findAll(range).map { it.groupValues[1].toInt() to it.groupValues[2] }.toList().also { assertEquals(range, 2, it.size) })
            // Applies the English ordinal rule: 11 to 13 take "th", otherwise the last digit
            // decides. For example, 21 gives "st", 12 gives "th" and 22 gives "nd".
            assertEquals(range, if (day in 11..13) "th" else when (day % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }, suffix)

        // today's day opens the therapy day with that day's cards
        TodaySteps.row(days, main.getString(R.string.therapy_week__label__day_not_started)).performClick()
        // Built through the controller rather than open() so the same activity can be handed a new
        // intent later.
        val dayScreen = Robolectric.buildActivity(TherapyDayActivity::class.java, TodaySteps.started(main, TherapyDayActivity::class.java)).setup()
        val day = dayScreen.get()
        val items = day.findViewById<RecyclerView>(R.id.today_recycler_view)
        TodaySteps.notNull("day's cards", TodaySteps.waitFor { TodaySteps.rows(items).takeIf { r -> r.any { it.second.any { t -> t.contains("Morning mobility") } } } })
        TodaySteps.row(items, "Why movement helps").performClick()
        TodaySteps.started(day, EduCardActivity::class.java)
        // the day reached again with new data (here the training schedule asked for) is relaunched with that data
        dayScreen.newIntent(TherapyDayActivity.createIntent(day, clearTop = true, showTrainingSchedule = true))
        // The relaunch shows up as another start of TherapyDayActivity, whose
        // SHOW_TRAINING_SCHEDULE extra must be true.
        assertTrue(TodaySteps.started(day, TherapyDayActivity::class.java).getBooleanExtra("SHOW_TRAINING_SCHEDULE", false))

        TodaySteps.row(days, checkupLabel).performClick()
        TodaySteps.started(main, CheckupExpandedActivity::class.java)
        // The training-schedule row's action button, not the row itself, opens the questions.
        TodaySteps.row(days, main.getString(R.string.settings__label__training_schedule)).findViewById<View>(R.id.week_item_action).performClick()
        TodaySteps.started(main, QuestionActivity::class.java)
    }

    @Test
    fun joinAndLeaveCourse() {
        // the user has left every course: Today offers one to choose, its button opens the courses
        BackendStandIn.leavePrograms(BackendStandIn.seededEmail())
        val main = TodaySteps.signInToMain()
        // With no course joined, Today must offer the course-choice button, and tapping it starts
        // enrollment.
        choose(todayTiles(main, "Choose your course")).performClick()
        TodaySteps.started(main, CourseEnrollmentActivity::class.java)
        // Opens a new enrollment screen on each call and selects the Relax tab. Its page fragment
        // is found by a COURSE_TYPE argument equal to that tab's ordinal, and the page's view may
        // not exist at once, so it is waited for.
        fun courses(): Pair<Activity, RecyclerView> {
            val screen = TodaySteps.open(Intent(main, CourseEnrollmentActivity::class.java), CourseEnrollmentActivity::class.java)
            // Sleep Better is a relaxation course: the Relax tab's page
            screen.findViewById<TabLayout>(R.id.tabs).getTabAt(CourseListFragment.Type.RELAX.ordinal)!!.select()
            val list = TodaySteps.waitFor { screen.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("COURSE_TYPE") == CourseListFragment.Type.RELAX.ordinal }?.view }!!
                .findViewById<RecyclerView>(R.id.courseList)
            TodaySteps.notNull("courses", TodaySteps.waitFor { TodaySteps.rows(list).takeIf { r -> r.any { it.second.contains("Sleep Better") } } })
            return screen to list
        }
        // The first tap on Sleep Better joins the course.
        TodaySteps.row(courses().second, "Sleep Better").performClick()
        // A block that always returns null makes waitFor idle the looper for its full 5 seconds,
        // giving the enrollment request time to finish.
        TodaySteps.waitFor(5) { null }
        // A new main screen must show the joined course's "Night breathing" tile.
        todayTiles(TodaySteps.open(MainActivity.createIntent(main), MainActivity::class.java), "Night breathing")

        // Tapping the same course again leaves it, so Today must offer a course to choose once
        // more.
        TodaySteps.row(courses().second, "Sleep Better").performClick()
        TodaySteps.waitFor(5) { null }
        choose(todayTiles(TodaySteps.open(MainActivity.createIntent(main), MainActivity::class.java), "Choose your course"))
    }

    /**
     * Returns the first choose_programs_button found among the rows; findViewById searches each
     * row and its descendants.
     */
    private fun choose(today: RecyclerView): View =
        TodaySteps.rows(today).firstNotNullOfOrNull { it.first.findViewById<View>(R.id.choose_programs_button) } ?: throw AssertionError("no course to choose")

    @Test
    fun milestoneCheckupOpensAssessmentAndFinishes() {
        val main = TodaySteps.signInToMain()
        val carousel = TodaySteps.row(todayTiles(main, "Your progress check"), "More for today").findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        // The checkup tile is tapped inside the carousel, since the carousel row is found by "More
        // for today".
        TodaySteps.row(carousel, "Your progress check").performClick()
        val checkup = TodaySteps.open(TodaySteps.started(main, CheckupExpandedActivity::class.java), CheckupExpandedActivity::class.java)
        checkup.findViewById<View>(R.id.startButton).performClick()
        val start = TodaySteps.started(checkup, CheckupWebQuestionnaireActivity::class.java)
        // The questionnaire's intent must carry a TOKEN extra, and the WebView's last loaded URL
        // must contain it.
        val token = start.getStringExtra("TOKEN")!!
        val web = TodaySteps.open(start, CheckupWebQuestionnaireActivity::class.java)
        assertTrue(shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl.contains(token))

        // Returns RESULT_OK for the questionnaire's start to the checkup screen, as Android does
        // when that screen closes. The checkup must then finish within the 3-second wait.
        shadowOf(checkup).receiveResult(start, Activity.RESULT_OK, null)
        TodaySteps.waitFor(3) { null }
        assertTrue(checkup.isFinishing)
    }

    @Test
    fun basicsCheckupSavesAnswersAndShowsCompleted() {
        val main = TodaySteps.signInToMain()
        val basics = TodaySteps.open(KaiaBasicsExpandedActivity.createIntent(main, BasicCheckupData(1, 2, 1), false), KaiaBasicsExpandedActivity::class.java)
        basics.findViewById<View>(R.id.start_button).performClick()
        val questions = TodaySteps.open(TodaySteps.started(basics, QuestionActivity::class.java), QuestionActivity::class.java)
        // The click listener sits on the inner button view of the nextButton layout, so that inner
        // view is what gets tapped.
        val next = questions.findViewById<View>(R.id.nextButton).findViewById<View>(R.id.button)
        // progress review, therapy days (the slider moved from its 3 to 5), then the schedule: three days ticked
        for (page in 1..2) {
            // Lets each page settle for two seconds before its checks.
            TodaySteps.waitFor(2) { null }
            // the progress review's arrow stands at the start of its button
            if (page == 1) assertEquals(listOf(true, false), (next as TextView).compoundDrawables.let { listOf(it[0] != null, it[2] != null) })
            if (page == 2) {
                val slider = questions.findViewById<SeekBar>(R.id.seek_bar)
                // scrolled into view, a tap on the thumb, no drag, keeps the 3 it shows
                TodaySteps.notNull("slider on screen", TodaySteps.waitFor(5) { questions.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); slider.takeIf { it.width > 0 && IntArray(2).also(it::getLocationInWindow)[0].let { x -> x >= 0 && x + it.width <= 320 } } })
                slider.requestRectangleOnScreen(Rect(0, 0, slider.width, slider.height), true)
                // x is the thumb's centre in the slider's own coordinates: left padding, minus
                // thumbOffset, plus the centre of the thumb's bounds. y is half the slider's
                // height.
                Finger.tap(slider, slider.paddingLeft - slider.thumbOffset + slider.thumb.bounds.exactCenterX(), slider.height / 2f)
                assertEquals("3", questions.findViewById<TextView>(R.id.value_label_text).text.toString())
                // The profile check at the end expects 5 therapy days from this progress of 4.
                slider.progress = 4
            }
            Finger.tap(next)
            // currentPage is zero-based, so after page 1 the pager must be on index 1 and after
            // page 2 on index 2, the schedule.
            TodaySteps.notNull("page $page", TodaySteps.waitFor(5) { questions.currentPage.takeIf { it == page } })
        }
        val days = questions.findViewById<RecyclerView>(R.id.selection_list)
        // the pager moves to the schedule page as the screen draws its frames (Robolectric draws none)
        TodaySteps.notNull("schedule on screen", TodaySteps.waitFor(5) { questions.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); days.takeIf { IntArray(2).also(it::getLocationInWindow)[0] == 0 } })
        // Ticks the first three day rows, which the server check below counts as three true
        // entries.
        repeat(3) { Finger.tap(days.getChildAt(it)) }
        Finger.tap(next)
        TodaySteps.started(questions, QuestionKaiaBasicsCompletedActivity::class.java)
        // The app's current user must gain a kaiaBasicsCompletedAt value once the answers are
        // saved.
        TodaySteps.notNull("basics completed on the user", TodaySteps.waitFor(5) { GlobalContext.getUser()?.state?.kaiaBasicsCompletedAt })
        // Counts the training_schedule entries on BackendStandIn's user whose value is true.
        assertEquals(3, BackendStandIn.user(BackendStandIn.seededEmail()).getAsJsonObject("training_schedule").entrySet().count { it.value.asBoolean })
        TodaySteps.notNull("5 days a week on the profile", TodaySteps.waitFor(5) {
            BackendStandIn.user(BackendStandIn.seededEmail()).getAsJsonObject("profile").get("number_of_therapy_days").takeIf { it.asInt == 5 }
        })
    }
}
