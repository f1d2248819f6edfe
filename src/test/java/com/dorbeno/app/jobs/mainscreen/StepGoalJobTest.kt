/*
 * Drives the step-goal flow under Robolectric. After a signed-in main screen, it installs a
 * package under the Fit app's name and records 21 days of noon step counts in StepStore. It then
 * walks the info, enable, permission and consent screens, handing each result back to the screen
 * that started it. On the select screen it checks the graph's bar heights against the highest day,
 * taps save, and reads the saved goal back from the user state in BackendStandIn.
 */
package com.dorbeno.app.jobs.mainscreen

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalActivity
import com.dorbeno.app.view.fitsteps.FitStepsInfoActivity
import com.dorbeno.app.view.fitsteps.FitStepsInfoEnableActivity
import com.dorbeno.app.view.main.progress.FitPermissionsActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalActivity
import com.dorbeno.standin.BackendStandIn
import com.google.android.gms.fitness.StepStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.ZoneId

/** The step goal, from the Fit step history (through the Fit and sign-in stand-ins) to user/set_step_tracking_goal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a phone, so the goal screen fits and Save can be tapped
class StepGoalJobTest {
    /**
     * AppBackend starts once for the whole class, while the per-test hooks below reset what each
     * test can change.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    /**
     * Clears the users, state and records that BackendStandIn holds, so one test's saved goal
     * never shows up in another.
     */
    @Before
    fun reset() = BackendStandIn.reset()

    /**
     * Ends the app process after each test, so the next test's screens start from a fresh app.
     */
    @After
    fun end() = Screens.endProcess()

    @Test
    fun stepGoalFromFitHistoryIsSaved() {
        MainScreenSteps.signedInMain()
        // the device has the Fit app and three weeks of steps, 9,500 yesterday and 500 fewer each day before
        shadowOf(Screens.context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.fitness" })
        // Day 1 records 10,000 − 500 = 9,500 and day 2 records 9,000. Each record is stamped at
        // local noon, so it falls inside its own calendar day whatever the zone offset.
        for (day in 1L..21L) StepStore.record(Screens.context,
            LocalDate.now().minusDays(day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), (10_000 - 500 * day).toInt())

        val info = MainScreenSteps.launch(FitStepsInfoActivity::class.java)
        Finger.tap(info.findViewById(ResourceIds.continueButton))
        val enable = MainScreenSteps.next(info, FitStepsInfoEnableActivity::class.java)
        Finger.tap(enable.findViewById(ResourceIds.enableButton))
        val permissions = MainScreenSteps.next(enable, FitPermissionsActivity::class.java)
        // the sign-in stand-in's consent screen: allow
        val consent = MainScreenSteps.next(permissions, SignInHubActivity::class.java)
        // The consent screen's content frame holds one ViewGroup whose children include the
        // buttons. first throws NoSuchElementException if no Button reads exactly "Allow".
        val buttons = consent.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        Finger.tap((0 until buttons.childCount).map { buttons.getChildAt(it) }.first { (it as? Button)?.text == "Allow" })
        // Results go back innermost first: consent to permissions, then permissions to enable.
        // Only after that is enable expected to start the calculate screen.
        MainScreenSteps.result(consent, permissions)
        MainScreenSteps.result(permissions, enable)

        val calculate = MainScreenSteps.next(enable, CalculateStepsGoalActivity::class.java)
        val select = MainScreenSteps.next(calculate, FitStepsSelectGoalActivity::class.java, 150)
        assertEquals(View.VISIBLE, select.findViewById<View>(ResourceIds.step_level_group).visibility)
        // the graph's bars stand in proportion to the day with the most steps: 9,500 fills the track
        val bars = (select.findViewById<ViewGroup>(ResourceIds.levelGraphView).findViewById<ViewGroup>(R.id.graph)).let { graph ->
            (0 until graph.childCount).map { graph.getChildAt(it) }
        }.filter { it.findViewById<TextView>(ResourceIds.topLabel).text.isNotEmpty() }
            .associate { it.findViewById<TextView>(ResourceIds.topLabel).text.toString().toInt() to it.findViewById<View>(ResourceIds.levelBar) }
        // The track is the barTrack inside the parent of the 9,500 bar, so every bar is measured
        // against the same full height.
        val track = (bars.getValue(9500).parent as View).findViewById<View>(ResourceIds.barTrack).height
        val width = bars.getValue(9500).width
        // The top day must fill the track exactly, with no tolerance.
        assertEquals(track, bars.getValue(9500).height)
        // At least one labelled bar must be at or below 7,000, so the proportion check covers more
        // than the top bar. The message lists the labels found.
        assertTrue(bars.keys.toString(), bars.keys.any { it <= 7000 })
        // A bar's height is its width plus the rest of the track in proportion to its steps. With
        // a track of 400 and a width of 20, 7,000 steps gives 20 + 380 × 7000 / 9500 = 300, within
        // 1 px.
        for ((steps, bar) in bars) assertEquals("$steps steps", width + (track - width) * steps / 9500.0, bar.height.toDouble(), 1.0)

        // The proposed goal is read from the description label. toInt throws if the label is not a
        // plain number.
        val goal = select.findViewById<TextView>(ResourceIds.tvLevelDescription).text.toString().toInt()
        Finger.tap(select.findViewById(ResourceIds.customProgressButton))
        // Waits until the success label shows the same number, which confirms the save went
        // through.
        assertTrue(MainScreenSteps.waitFor { select.findViewById<TextView>(ResourceIds.tvGoalSuccess).text == goal.toString() })
        // The goal must be stored as step_tracking_goal in the seeded user's state object on the
        // backend.
        assertEquals(goal, BackendStandIn.user(BackendStandIn.seededEmail()).getAsJsonObject("state").get("step_tracking_goal").asInt)
    }
}
