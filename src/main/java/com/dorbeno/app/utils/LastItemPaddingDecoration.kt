/*
 * Item decoration that moves the last item of a LinearLayoutManager list down with top padding, so
 * it ends bottomPadding above the list's bottom edge when earlier items don't fill the list. It
 * changes the view's padding and leaves outRect untouched.
 */
package com.dorbeno.app.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastItemPaddingDecoration(private val bottomPadding: Int) : RecyclerView.ItemDecoration() {

    private fun getItemHeightWithMargins(view: View): Int {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        return view.height + params.topMargin + params.bottomMargin
    }

    private fun RecyclerView.sumItemHeights(endIndex: Int): Int {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return 0

        // mapNotNull skips positions that have no attached view, such as items scrolled off
        // screen.
        return (0..endIndex).mapNotNull { layoutManager.findViewByPosition(it) }.sumOf { getItemHeightWithMargins(it) }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Apply space only to the last item
        val lastItemPos = (parent.adapter?.itemCount ?: 0) - 1
        val position = parent.getChildLayoutPosition(view)
        if (position != lastItemPos) {
            return
        }

        val heightBeforePadding = parent.sumItemHeights((parent.adapter?.itemCount ?: 0) - 2)

        // Padding is cleared before measuring so that old padding does not inflate measuredHeight.
        view.setPadding(0, 0, 0, 0)
        // Apply the remaining height, considering the height of the view itself
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Example: a list 1000 high, with bottomPadding 50, earlier items totalling 600 and a last
        // item 100 high, gives 250 of top padding. Negative results become zero.
        val remaining = parent.height - bottomPadding - heightBeforePadding - view.measuredHeight
        view.setPadding(0, if (remaining > 0) remaining else 0, 0, 0)
        view.requestLayout()
    }
}
