package com.dorbeno.app.jobs

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf

/** A finger on the screen: touch events dispatched to the view's window at its place, as Android hands them on. */
object Finger {
    /** Taps the middle of the part of [view] that its window shows; fails when none of it is on screen. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val window = view.rootView
        val shown = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, window.width, window.height))
            throw AssertionError("$view is not on screen")
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0)
                .apply { window.dispatchTouchEvent(this); recycle() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
