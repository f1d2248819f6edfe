package com.dorbeno.app.jobs.j16

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.jobs.j11.Screens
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
import java.time.LocalDate
import java.time.ZoneId

/** Issue 16 job 3: the step goal, from the Fit step history (through the Fit and sign-in stand-ins) to user/set_step_tracking_goal. */
@RunWith(RobolectricTestRunner::class)
class StepGoalJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    @Test
    fun stepGoalFromFitHistoryIsSaved() {
        J16.signedInMain()
        // the device has the Fit app and three weeks of 7,000 steps a day
        shadowOf(Screens.context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.fitness" })
        for (day in 1L..21L) StepStore.record(Screens.context,
            LocalDate.now().minusDays(day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 7000)

        val info = J16.launch(FitStepsInfoActivity::class.java)
        info.findViewById<View>(ResourceIds.continueButton).performClick()
        val enable = J16.next(info, FitStepsInfoEnableActivity::class.java)
        enable.findViewById<View>(ResourceIds.enableButton).performClick()
        val permissions = J16.next(enable, FitPermissionsActivity::class.java)
        // the sign-in stand-in's consent screen: allow
        val consent = J16.next(permissions, SignInHubActivity::class.java)
        val buttons = consent.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { (it as? Button)?.text == "Allow" }.performClick()
        J16.result(consent, permissions)
        J16.result(permissions, enable)

        val calculate = J16.next(enable, CalculateStepsGoalActivity::class.java)
        val select = J16.next(calculate, FitStepsSelectGoalActivity::class.java, 150)
        assertEquals(View.VISIBLE, select.findViewById<View>(ResourceIds.step_level_group).visibility)
        val goal = select.findViewById<TextView>(ResourceIds.tvLevelDescription).text.toString().toInt()
        select.findViewById<View>(ResourceIds.customProgressButton).performClick()
        assertTrue(J16.waitFor { select.findViewById<TextView>(ResourceIds.tvGoalSuccess).text == goal.toString() })
        assertEquals(goal, BackendStandIn.user(BackendStandIn.seededEmail()).getAsJsonObject("state").get("step_tracking_goal").asInt)
    }
}
