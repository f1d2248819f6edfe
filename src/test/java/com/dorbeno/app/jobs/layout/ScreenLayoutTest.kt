package com.dorbeno.app.jobs.layout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.mainscreen.MainScreenSteps
import com.dorbeno.app.jobs.onboarding.OnboardingSteps
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** Screens lay their content out where it shows, at the default screen size. */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    /**
     * getLocationInWindow fills the two-slot array with x then y, so index 1 is the view's top
     * edge in window coordinates.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    @Test
    fun questionPageShowsItsFieldsBelowTheActionBar() {
        OnboardingSteps.signIn()
        val question = OnboardingSteps.launch<QuestionActivity>(QuestionActivity.createIntent(Screens.context, QuestionAdapter.AdapterTypes.NAME))
        // The field counts only once it is shown and laid out with a height above zero. A null
        // from await means it never got there.
        val first = OnboardingSteps.await { question.findViewById<View>(R.id.first)?.takeIf { it.isShown && it.height > 0 } }
        assertNotNull("name field shown", first)
        // the pager has room beside the save button, and the page starts below the window's action bar
        assertTrue(question.findViewById<View>(ResourceIds.viewPager).height > 0)
        // The cast reaches supportActionBar, and the !! fails the test if the screen has no action
        // bar. A pager top at or below the bar's height means the bar doesn't cover the page.
        assertTrue(top(question.findViewById(ResourceIds.viewPager)) >= (question as AppCompatActivity).supportActionBar!!.height)
    }

    @Test
    fun progressShowsTheMonthWithTodayMarked() {
        // A card completed for the seeded user gives today's calendar cell its marked state.
        BackendStandIn.completeCard(BackendStandIn.seededEmail(), "PhysCard")
        val main = MainScreenSteps.signedInMain()
        MainScreenSteps.tab(main, R.id.main_tab_progress)
        val calendar = main.findViewById<View>(R.id.calendar_view)
        // The expected title is built in the app's locale, so a translated month name still
        // matches.
        val month = YearMonth.now().format(DateTimeFormatter.ofPattern("MMMM yyyy", Utils.getAppLocale()))
        assertEquals(month, calendar.findViewById<TextView>(R.id.title).takeIf { it.isShown }?.text?.toString())
        // today's cell (the card done today): its marker has a shape for the state's tint to colour
        val today = LocalDate.now().dayOfMonth.toString()
        val days = calendar.findViewById<RecyclerView>(R.id.days)
        val green = main.getColor(R.color.kaiaGreen)
        // Cells whose only shown text is today's day number are checked, and more than one cell
        // may match. The check passes once any of their indicators has a background whose tint's
        // default colour equals the green colour resource.
        assertTrue("today marked", MainScreenSteps.waitFor {
            MainScreenSteps.rows(days).filter { MainScreenSteps.texts(it) == listOf(today) }.map { it.findViewById<ImageView>(ResourceIds.dayValueIndicator) }
                .any { it.background != null && it.backgroundTintList?.defaultColor == green }
        })
    }
}
