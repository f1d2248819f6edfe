package com.dorbeno.app.jobs.mainscreen

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.coach.dialog.CoachBookingDialog
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.settings.SettingsSteps
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.coach.chat.CoachChatFragment
import com.dorbeno.app.view.main.coach.offering.CoachOfferingFragment
import com.dorbeno.app.view.main.coach.schedule.CoachScheduleActivity
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity
import com.dorbeno.standin.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chat with the coach, choose a coach, book a call. */
@RunWith(RobolectricTestRunner::class)
class CoachJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    private val email get() = BackendStandIn.seededEmail()

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() {
        Screens.endProcess()
        MainActivity.UnreadBadge.mUnreadState.value = null
    }

    /**
     * True only when the coach tab's badge exists and is visible. A missing badge counts as not
     * shown.
     */
    private fun badge(main: MainActivity) =
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).getBadge(R.id.main_tab_coach)?.isVisible == true

    private fun unread() = BackendStandIn.user(email).getAsJsonObject("state").get("has_unread_chat_messages").asBoolean

    @Test
    fun chatSendsTheCoachAnswersOnTheNextPollAndOpeningItMarksSeen() {
        // With a coach set on the profile, the coach tab's child screen is the chat that send
        // types into.
        BackendStandIn.setUserProfile(email, "coach_id", 1)
        val main = MainScreenSteps.signedInMain()
        assertTrue(MainScreenSteps.send(MainScreenSteps.coachTab(main).requireView(), "My back hurts after the bridge"))

        // the coach's answer comes as a push while Today shows: the badge shows; step tracking stays as it was
        Finger.tap(main.findViewById(R.id.main_tab_today))
        // Read before the push so the value can be compared after it.
        val stepTracking = AppPreferences.isLoggedIn()
        // The broadcast carries the push-received action and an extra bundle whose type is
        // coach_message.
        Screens.context.sendBroadcast(Intent("com.dorbeno.app.intent.APPBOY_PUSH_RECEIVED")
            .putExtra("extra", Bundle().apply { putString("type", "coach_message") }))
        assertTrue(MainScreenSteps.waitFor { badge(main) })
        assertEquals(stepTracking, AppPreferences.isLoggedIn())
        assertTrue(unread())
        // opening the chat, its next poll shows the answer and it is marked seen
        Finger.tap(main.findViewById(R.id.main_tab_coach))
        val list2 = MainScreenSteps.coachScreen(main).requireView().findViewById<RecyclerView>(R.id.recycler)
        // The coach's answer is any row text that starts with "Hi " and contains "Thanks for
        // writing".
        assertTrue(MainScreenSteps.waitFor { MainScreenSteps.rows(list2).any { MainScreenSteps.texts(it).any { t -> t.startsWith("Hi ") && "Thanks for writing" in t } } })
        assertTrue(MainScreenSteps.waitFor { !unread() })
        assertFalse(badge(main))
        // the badge stays gone on the next start
        Screens.endProcess()
        val splash = Screens.launch(Screens.launcherIntent())
        val again = Screens.launch(Screens.awaitStart(splash) { it.component?.className == MainActivity::class.java.name }!!) as MainActivity
        assertFalse(badge(again))
    }

    @Test
    fun choosingACoachOpensTheChat() {
        val main = MainScreenSteps.signedInMain()
        val offering = MainScreenSteps.coachTab(main)
        assertTrue(offering is CoachOfferingFragment)
        offering.requireView().findViewById<View>(ResourceIds.coachButton).performClick()
        val selection = MainScreenSteps.next(main, CoachSelectionActivity::class.java)
        // Moves the pager to index 1. After the choice the server is expected to hold coach id 2.
        selection.findViewById<ViewPager>(ResourceIds.coachViewPager).currentItem = 1
        // "choose" is the QuestionButton's inner button
        selection.findViewById<View>(ResourceIds.submitButton).findViewById<View>(R.id.button).performClick()
        // The selection screen finishes after the choice. result then hands its result code and
        // intent to the main screen, which Robolectric doesn't do on its own.
        assertTrue(MainScreenSteps.waitFor { selection.isFinishing })
        MainScreenSteps.result(selection, main)

        assertEquals(2, BackendStandIn.user(email).getAsJsonObject("profile").getAsJsonObject("coach").get("id").asInt)
        // Main tab fragments are tagged "main_tab_" followed by the tab's menu id.
        val tab = main.supportFragmentManager.findFragmentByTag("main_tab_" + R.id.main_tab_coach)!!
        assertTrue(MainScreenSteps.waitFor { tab.childFragmentManager.findFragmentById(R.id.coach_container) is CoachChatFragment })
    }

    @Test
    fun bookingPageLoadsAndItsRedirectShowsTheBooking() {
        BackendStandIn.setUserProfile(email, "coach_id", 1)
        val main = MainScreenSteps.signedInMain()
        val toolbar = MainScreenSteps.coachTab(main).requireView().findViewById<Toolbar>(R.id.toolbar)
        // The schedule item appears in the toolbar menu only after a while, so the test waits
        // until it exists before invoking it.
        assertTrue(MainScreenSteps.waitFor { toolbar.menu.findItem(R.id.schedule_call) != null })
        toolbar.menu.performIdentifierAction(R.id.schedule_call, 0)
        val schedule = MainScreenSteps.next(main, CoachScheduleActivity::class.java)

        val web = schedule.findViewById<WebView>(R.id.webView)
        // The page is loaded through loadDataWithBaseURL, and the shadow keeps the HTML it was
        // given.
        val page = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("https://go.oncehub.com/anna-berger?") && page.contains("email=" + email.replace("@", "%40")))
        // Back asks before leaving: the prompt has its title, the screen keeps its own; Stay keeps the booking open
        val title = schedule.title
        // A full Back press is a down event followed by an up event.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) schedule.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        val prompt = SettingsSteps.await { Screens.shownPrompt(schedule)?.takeIf { it.isLaidOut } }!!
        assertTrue(Screens.texts(prompt).toString(), Screens.texts(prompt).containsAll(listOf("Leave scheduling?", "Leave", "Stay")))
        // Showing the prompt must leave the screen's own title unchanged.
        assertEquals(title, schedule.title)
        Finger.tap(SettingsSteps.find(prompt, "Stay")!!)
        assertTrue(MainScreenSteps.waitFor { !prompt.isShown })
        assertFalse(schedule.isFinishing)
        // the booking page redirects once the call is booked
        val redirect = "https://www.movewell.example/booked?meetingTime=2027-01-05T10:30:00.000Z&mobile=5550100"
        // True means the client handles the booked redirect itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect))
        // The booking dialog is found by using its class name as the fragment tag.
        assertTrue(MainScreenSteps.waitFor { schedule.supportFragmentManager.findFragmentByTag(CoachBookingDialog::class.java.name) != null })
    }
}
