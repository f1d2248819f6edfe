package com.dorbeno.app.jobs

import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A finger on the screen: touch events dispatched to the view's window at its place, as Android hands them on. */
object Finger {
    /** Taps the middle of the part of [view] that its window shows; fails when none of it is on screen. */
    fun tap(view: View) {
        val shown = shown(view)
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(view, down, action, shown.exactCenterX(), shown.exactCenterY())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [view] at ([x], [y]) of its own, such as a slider's thumb; fails when that place is not on screen. */
    fun tap(view: View, x: Float, y: Float) {
        val shown = shown(view)
        val at = Point().also { view.getGlobalVisibleRect(Rect(), it) }
        if (!shown.contains((at.x + x).toInt(), (at.y + y).toInt())) throw AssertionError("$view at ($x, $y) is not on screen")
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(view, down, action, at.x + x, at.y + y)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Swipes from the middle of [view]'s shown part by [dy] pixels, holds still before lifting (no fling), and lets the scroll rest. */
    fun drag(view: View, dy: Float) {
        val shown = shown(view)
        val down = SystemClock.uptimeMillis()
        touch(view, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY())
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            touch(view, down, MotionEvent.ACTION_MOVE, shown.exactCenterX(), shown.exactCenterY() + dy * step / 10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        touch(view, down, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY() + dy)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun shown(view: View): Rect {
        shadowOf(Looper.getMainLooper()).idle()
        val window = view.rootView
        val shown = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, window.width, window.height))
            throw AssertionError("$view is not on screen")
        return shown
    }

    private fun touch(view: View, down: Long, action: Int, x: Float, y: Float) =
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { view.rootView.dispatchTouchEvent(this); recycle() }
}
