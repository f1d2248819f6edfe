/*
 * A text view that, on each size change, reduces its maximum line count to the lines that fit
 * fully in its height and ellipsizes the end.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FullyVisibleLineTextView(context: Context, attrs: AttributeSet?): AppCompatTextView(context, attrs) {

    /**
     * When false, size changes leave maxLines and ellipsize alone.
     */
    var correctMaxLineVisibility = true

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!correctMaxLineVisibility) return
        // Integer division drops a partly visible line: height 100 with line height 30 gives 3.
        val newMax = h / lineHeight
        if (maxLines != newMax) {
            // limit the max lines to those that fit completely, ellipsizing the rest
            ellipsize = null
            // Clamped to at least 1 and at most the current maxLines, so this can only lower the
            // limit.
            maxLines = newMax.coerceAtLeast(1).coerceAtMost(maxLines)
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
