/*
 * After the flexbox measures its lines, sets every child to full width when the buttons have ever
 * needed more than one line or only one child is visible, and otherwise to wrap content with no
 * flex grow.
 */
package com.dorbeno.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout

/**
 * Stretches the buttons to full width once they span several flex lines or only one is visible.
 */
class KaiaDialogButtonsFlexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FlexboxLayout(context, attrs) {

    /**
     * Highest flex line count seen so far; it never decreases, so once the buttons have wrapped
     * they stay full width on later measures.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var flexLineSize = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val visibleItemNum = children.count { it.visibility == View.VISIBLE }
        flexLineSize = maxOf(flexLineSize, flexLines.size)
        if (flexLineSize > 1 || visibleItemNum == 1) {
            // These widths are not used by the measurement just done; they take effect the next
            // time the layout is measured.
            children.forEach { it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT }
        } else {
            children.forEach {
                (it.layoutParams as LayoutParams).flexGrow = 0f
                it.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
