package com.dorbeno.app.jobs.usertasks

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.onboarding.OnboardingSteps
import com.dorbeno.app.view.dialogs.MetricDialog
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.Instant

/** The daily pain and sleep dialog shows its sliders, and a user answers by moving them. */
@RunWith(RobolectricTestRunner::class)
// text measured as on a device, as the dialog's window is sized by it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MetricDialogJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    private val email get() = OnboardingSteps.email

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun stop() = OnboardingSteps.stopKoin()

    /** The view where [window] shows it whole, with its place in the window; else null. */
    private fun <T : View> onScreen(window: View, view: T?): Pair<T, IntArray>? {
        if (view == null || !view.isShown || view.width == 0 || view.height == 0) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return (view to at).takeIf { at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height }
    }

    /** A finger on [window]: down at the first point, along the others, up at the last. */
    private fun touch(window: View, vararg points: Pair<Float, Float>) {
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { window.dispatchTouchEvent(this); recycle() }
        }
        val (x, y) = points.last()
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0).apply { window.dispatchTouchEvent(this); recycle() }
    }

    @Test
    fun painAndSleepAreAnsweredOnTheirSliders() {
        BackendStandIn.setPro(email, true)
        BackendStandIn.completeCardDaysAgo(email, "PhysCard", 1)
        BackendStandIn.setUserState(email, "last_metrics_tracked_at", Instant.now().minus(Duration.ofDays(1)))
        val (signIn, _) = OnboardingSteps.signIn()
        val metric = OnboardingSteps.await { signIn.supportFragmentManager.fragments.filterIsInstance<MetricDialog>().firstOrNull()?.takeIf { it.dialog != null } }!!
        val window = metric.dialog!!.window!!.decorView
        val next = { onScreen(window, metric.requireView().findViewById<View>(R.id.question_button).findViewById<View>(R.id.button)) }
        var page: SeekBar? = null
        // the pain page, then the sleep page, each shown whole: the thumb dragged from its place to the level, then "next" tapped
        for ((question, level) in listOf("pain" to 7, "sleep" to 3)) {
            val (bar, at) = OnboardingSteps.await { onScreen(window, metric.childFragmentManager.fragments.lastOrNull()?.view
                ?.findViewById<SeekBar>(ResourceIds.seek_bar)?.takeIf { it !== page })?.takeIf { next() != null } }
                ?: throw AssertionError("$question page not on screen")
            page = bar
            val track = bar.width - bar.paddingLeft - bar.paddingRight
            val x = { progress: Int -> at[0] + bar.paddingLeft + track * progress / bar.max.toFloat() }
            val y = at[1] + bar.height / 2f
            touch(window, x(bar.progress) to y, x(level) to y)
            val (button, buttonAt) = OnboardingSteps.await(next) ?: throw AssertionError("next not on screen")
            touch(window, buttonAt[0] + button.width / 2f to buttonAt[1] + button.height / 2f)
        }
        val logged = OnboardingSteps.await { BackendStandIn.metrics(email).lastOrNull() }
        assertNotNull("metric logged", logged)
        assertEquals(7, logged!!.get("pain_value").asInt)
        assertEquals(3, logged.get("sleep_value").asInt)
    }
}
