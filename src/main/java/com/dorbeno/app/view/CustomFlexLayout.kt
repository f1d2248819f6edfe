/*
 * Flexbox layout that sets child widths after each measure. When children wrap onto more than one
 * flex line, or only one child is visible, every child fills the width. Otherwise every child
 * wraps its content and stops growing. The widths are written into the layout params after
 * super.onMeasure, so they apply from the next measure onward.
 */
package com.dorbeno.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout

class CustomFlexLayout(context: Context, attrs: AttributeSet) : FlexboxLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only visible children are counted, yet the width changes below also apply to invisible
        // and gone children.
        val childCount = children.count { it.visibility == View.VISIBLE }
        if (flexLines.size > 1 || childCount == 1) {
            children.forEach {
                it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            children.forEach {
                // The cast needs every child to carry flexbox layout params; flexGrow 0 keeps a
                // content-wrapped child from stretching along the single line.
                val params = it.layoutParams as LayoutParams
                params.flexGrow = 0f
                it.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
