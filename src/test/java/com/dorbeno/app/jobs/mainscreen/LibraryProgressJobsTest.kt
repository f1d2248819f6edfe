package com.dorbeno.app.jobs.mainscreen

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.view.main.library.LibraryListActivity
import com.dorbeno.app.view.main.library.LibraryViewModel
import com.dorbeno.app.view.main.progress.SettingsActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Runs under Robolectric, with the backend started once for the whole class.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryProgressJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    /**
     * Ends the process state through Screens.endProcess after each test.
     */
    @After
    fun koin() = com.dorbeno.app.jobs.account.Screens.endProcess()

    /**
     * Only cards whose visibility is VISIBLE count. For example, a block with two exercises and
     * card2 and card3 hidden gives a list of two texts.
     */
    private fun cardTexts(block: View) = listOf(R.id.card0, R.id.card1, R.id.card2, R.id.card3)
        .map { block.findViewById<View>(it) }.filter { it.visibility == View.VISIBLE }
        .map { it.findViewById<TextView>(R.id.text).text.toString() }

    @Test
    fun libraryShowsRecentExercisesAndABookmarkMakesAFavourite() {
        BackendStandIn.completeCard(BackendStandIn.seededEmail(), "PhysCard")
        val main = MainScreenSteps.signedInMain()
        MainScreenSteps.tab(main, R.id.main_tab_library)
        val recent = main.findViewById<View>(R.id.recent_exercises_view)
        // the plain exercises of the card done (the squat is the motion coach's)
        val bridge = "Lying on your back, lift your hips until knees, hips and shoulders form a line."
        assertTrue("recent exercises shown", MainScreenSteps.waitFor { bridge in cardTexts(recent) })
        // Before the bookmark, the favourites block shows no visible card.
        assertEquals(emptyList<String>(), cardTexts(main.findViewById(R.id.favorite_exercises_view)))

        // "view more" of the recent block opens the library list, where the bridge is bookmarked
        recent.findViewById<View>(R.id.show_all_label).performClick()
        // If nextStarted returns null, launch builds a plain intent for the list activity instead.
        val list = MainScreenSteps.launch(LibraryListActivity::class.java, MainScreenSteps.nextStarted(main))
        val recycler = list.findViewById<RecyclerView>(R.id.libraryExercisesRecyclerView)
        assertTrue(MainScreenSteps.waitFor { MainScreenSteps.rows(recycler).isNotEmpty() })
        // a listed exercise, declared Serializable, goes through Java serialization whole
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(ViewModelProvider(list)[LibraryViewModel::class.java].recentExercises.value!!.first())
        // first throws if no row's texts include the bridge text.
        MainScreenSteps.rows(recycler).first { bridge in MainScreenSteps.texts(it) }.findViewById<View>(app.resources.ResourceIds.bookmarkButton).performClick()
        // A wait that never succeeds: 30 passes of 100 ms looper idle plus a 50 ms sleep, giving
        // the bookmark's work time to finish.
        MainScreenSteps.waitFor(30) { false }

        // back on the library tab the favourites show it
        MainScreenSteps.tab(main, R.id.main_tab_progress)
        // Switching to another tab and back shows the library tab anew before the favourites are
        // read.
        MainScreenSteps.tab(main, R.id.main_tab_library)
        assertTrue("favourite shown", MainScreenSteps.waitFor { bridge in cardTexts(main.findViewById(R.id.favorite_exercises_view)) })
    }

    @Test
    fun progressShowsPainAndSleepAndOpensSettings() {
        val main = MainScreenSteps.signedInMain()
        MainScreenSteps.tab(main, R.id.main_tab_progress)
        // the seeded week: pain from 7 down to 4, sleep from 4 up to 7
        assertTrue(MainScreenSteps.waitFor { MainScreenSteps.texts(main.findViewById(R.id.pain_graph)).containsAll(listOf("7", "6", "5", "4")) })
        assertTrue(MainScreenSteps.texts(main.findViewById(R.id.sleep_graph)).containsAll(listOf("4", "5", "6", "7")))

        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings, 0)
        // The safe calls turn a missing intent into null, which fails the equality check.
        assertEquals(SettingsActivity::class.java.name, MainScreenSteps.nextStarted(main)?.component?.className)
    }

    @Test
    fun progressCalendarMovesBetweenMonths() {
        // signed up in an earlier month: the calendar runs from there to this month
        BackendStandIn.setCreatedDaysAgo(BackendStandIn.seededEmail(), 40)
        val main = MainScreenSteps.signedInMain()
        MainScreenSteps.tab(main, R.id.main_tab_progress)
        val calendar = main.findViewById<View>(R.id.calendar_view)
        // English month names are used here, unlike the app-locale title in the layout test.
        fun title(month: YearMonth) = month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH))
        fun shows(month: YearMonth) = MainScreenSteps.waitFor { calendar.findViewById<TextView>(R.id.title).text.toString() == title(month) }
        val previous = calendar.findViewById<View>(R.id.previous_month)
        val next = calendar.findViewById<View>(R.id.next_month)

        assertTrue(shows(YearMonth.now()))
        // At the current month, next is INVISIBLE because there is no later month to move to.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(previous.visibility, next.visibility))
        Finger.tap(previous)
        assertTrue(shows(YearMonth.now().minusMonths(1)))
        // Once an earlier month shows, next becomes visible so the user can move forward again.
        assertEquals(View.VISIBLE, next.visibility)
        Finger.tap(next)
        assertTrue(shows(YearMonth.now()))
    }
}
