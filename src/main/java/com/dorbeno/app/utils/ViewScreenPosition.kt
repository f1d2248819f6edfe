package com.dorbeno.app.utils

import android.view.View

/**
 * Left edge of the view on the screen, in pixels.
 */
fun View.getScreenX(): Int = IntArray(2).also { getLocationOnScreen(it) }[0]

/**
 * Top edge of the view on the screen, in pixels.
 */
fun View.getScreenY(): Int = IntArray(2).also { getLocationOnScreen(it) }[1]
