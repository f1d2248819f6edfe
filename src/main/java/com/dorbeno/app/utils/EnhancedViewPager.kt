/*
 * ViewPager with touch handling off until swipeEnabled is true. While it is false, both touch
 * callbacks return false, so the pager neither intercepts nor consumes user swipes.
 */
package com.dorbeno.app.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class EnhancedViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var swipeEnabled = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (swipeEnabled) {
            super.onTouchEvent(event)
        } else false
}
