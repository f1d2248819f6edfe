/*
 * Two tests check colours by drawing views into bitmaps with native graphics. In the Move tab, a
 * required course's badge must show white text on the midnight colour. In the coach chat, the
 * user's message must sit at the list's right and the coach's answer at its left, each with a
 * different fill. end also clears MainActivity's class-level unread badge state, so it does not
 * carry into the next test.
 */
package com.dorbeno.app.jobs.layout

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.mainscreen.MainScreenSteps
import com.dorbeno.app.jobs.today.TodaySteps
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragment.Type
import com.dorbeno.standin.BackendStandIn
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A required course's badge stands on its own colour; the user's and the coach's chat messages stand apart. */
@RunWith(RobolectricTestRunner::class)
// pixels drawn as on a device
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BadgeAndChatColoursJobsTest {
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
        // mUnreadState is reached through the class, not an activity, so it outlives the screens
        // and is cleared by hand.
        MainActivity.UnreadBadge.mUnreadState.value = null
    }

    /** The colour [view] draws beside its text: at its left padding, half-way down. */
    private fun fill(view: View): Int {
        // The view must already be laid out; Bitmap.createBitmap throws on a width or height of
        // zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Half the left padding, for example x 8 for 16 pixels of padding, hits the background
        // beside the text rather than its glyphs.
        return bitmap.getPixel(view.paddingLeft / 2, view.height / 2)
    }

    /** The view's left and right edge in its window. */
    private fun edges(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0].let { it to it + view.width }

    @Test
    fun aRequiredCoursesBadgeShowsOnItsColour() {
        val main = TodaySteps.signInToMain()
        val screen = TodaySteps.open(Intent(main, CourseEnrollmentActivity::class.java), CourseEnrollmentActivity::class.java)
        // Tabs are picked by the enum's ordinal, so the Move tab's index equals Type.MOVE.ordinal.
        Finger.tap(screen.findViewById<TabLayout>(R.id.tabs).getTabAt(Type.MOVE.ordinal)!!.view)
        val badge = TodaySteps.waitFor {
            // The fragment is picked by its COURSE_TYPE argument, not by position. Returning null
            // while the list is absent lets waitFor try again.
            val list = screen.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("COURSE_TYPE") == Type.MOVE.ordinal }
                ?.view?.findViewById<RecyclerView>(R.id.courseList) ?: return@waitFor null
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title).text == "Back Basics" }
                ?.findViewById<TextView>(R.id.requiredLabel)?.takeIf { it.isShown }
        }
        assertNotNull("Back Basics' badge on screen", badge)
        assertEquals(screen.getString(R.string.programs__label__required_program), badge!!.text.toString())
        // white text on the midnight the row tints the badge with
        assertEquals(ContextCompat.getColor(screen, R.color.kaiaWhite), badge.currentTextColor)
        assertEquals(ContextCompat.getColor(screen, R.color.kaiaMidnight), fill(badge))
    }

    @Test
    fun theUsersAndTheCoachsMessagesStandApart() {
        BackendStandIn.setUserProfile(BackendStandIn.seededEmail(), "coach_id", 1)
        assertTrue(MainScreenSteps.send(MainScreenSteps.coachTab(MainScreenSteps.signedInMain()).requireView(), "My back hurts after the bridge"))
        // the coach's answer comes as a push; the app opened anew shows both
        Screens.context.sendBroadcast(Intent("com.dorbeno.app.intent.APPBOY_PUSH_RECEIVED")
            .putExtra("extra", Bundle().apply { putString("type", "coach_message") }))
        // The chat is read from a newly launched Main, so both messages must come from what that
        // screen loads, not from the screen that sent.
        val shown = MainScreenSteps.coachTab(MainScreenSteps.launch(MainActivity::class.java)).requireView().findViewById<RecyclerView>(R.id.recycler)
        fun message(start: String) = TodaySteps.waitFor {
            (0 until shown.childCount).map { shown.getChildAt(it).findViewById<TextView>(R.id.messageText) }
                .firstOrNull { it.isShown && it.text.startsWith(start) }
        }
        val user = message("My back hurts")
        val coach = message("Hi ")
        assertNotNull("user's message", user)
        assertNotNull("coach's answer", coach)
        // the user's at the list's right, the coach's at its left, each on its own colour
        val (listLeft, listRight) = edges(shown)
        // 16 dp in pixels; at a density of 2 the margin is 32 pixels.
        val margin = 16 * shown.resources.displayMetrics.density
        // The user's message must end within the margin of the list's right edge and start more
        // than the margin from its left, which rules out a bubble stretched across the whole list.
        assertTrue("user's message at the right", listRight - edges(user!!).second <= margin && edges(user).first - listLeft > margin)
        assertTrue("coach's message at the left", edges(coach!!).first - listLeft <= margin)
        // fill samples each bubble beside its text, so the two backgrounds must differ.
        assertNotEquals(fill(user), fill(coach))
    }
}
