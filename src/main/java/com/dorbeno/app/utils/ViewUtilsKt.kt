/*
 * Small extension helpers for Android views, ExoPlayer players and dialogs. None of them keeps
 * state of its own.
 */
package com.dorbeno.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorbeno.app.view.dialogs.BaseDialog

fun EditText.addTextChangedAction(action: (EditText, Editable?) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Only afterTextChanged is forwarded. The EditText is passed along so that one action can
        // serve several fields.
        override fun afterTextChanged(s: Editable?) = action(this@addTextChangedAction, s)
    })
}

/**
 * Find BottomNavigationItemView by menuItem id.
 *
 * @return View if exists for given menuItemId
 */
@SuppressLint("RestrictedApi")
fun BottomNavigationView.findNavigationItemView(menuItemId: Int): BottomNavigationItemView? {
    // Expects the menu view to be the first child of the BottomNavigationView, and returns null
    // otherwise.
    val parent = children.firstOrNull() as? BottomNavigationMenuView ?: return null
    return parent.children.firstOrNull { (it as BottomNavigationItemView).itemData?.itemId == menuItemId }
            as? BottomNavigationItemView
}

/**
 * Seeks to the current position clamped between zero and shortly before the end.
 * Also starts playback when the position is near the end of the video.
 */
fun Player.seekNearEnd() {
    val endPadding = 200L
    // Example: a duration of 10000 gives the range 0..9800, so a position of 9950 seeks to 9800.
    val position = currentPosition.coerceIn(0, duration - endPadding)
    seekTo(position)

    // currentPosition is read after seekTo, so a position clamped to duration - 200 also starts
    // playback.
    if (currentPosition >= duration - endPadding) playWhenReady = true
}

fun BaseDialog.ensureArguments(): Bundle {
    // Storing the new bundle back means that later calls and readers of arguments share the same
    // instance.
    val bundle = arguments ?: Bundle()
    arguments = bundle
    return bundle
}

/**
 * Returns x coordinate of view on screen
 */
val View.screenX: Int
    get() {
        // getLocationOnScreen fills [x, y], and index 0 is x.
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        return location[0]
    }

/**
 * Returns y coordinate of view on screen
 */
val View.screenY: Int
    get() {
        // Index 1 of the filled array is y.
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        return location[1]
    }

fun getStatusBarHeight(context: Context): Int {
    var result = 0
    // Looks up the platform status bar height dimension by name. The result stays 0 when it is not
    // found.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = context.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun TextView.setClickableLinks(resource: Int, action: (Int) -> Unit) {
    // Yields the text with tags stripped plus link ids, each with a start and end index into that
    // text, which are used as span bounds.
    val (strippedText, links) = Utils.extractTimeTags(resources.getString(resource))
    val spannableText: Spannable = Spannable.Factory.getInstance().newSpannable(strippedText)

    for ((linkId, linkRange) in links) {
        // Each click passes the link id to action. EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the span.
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action(linkId)
            }
        }, linkRange.first, linkRange.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    text = spannableText
    // ClickableSpan clicks only fire with LinkMovementMethod set.
    movementMethod = LinkMovementMethod.getInstance()
}
