/*
 * Gives the first item startSpacing and every other item betweenSpacing on the left, and gives the
 * last item endSpacing on the right.
 */
package com.dorbeno.app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    private val startSpacing: Int,
    private val endSpacing: Int,
    private val betweenSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Index of the last item; with no adapter it is -1, so no item counts as last.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1

        if (itemPosition != RecyclerView.NO_POSITION) {
            outRect.left = if (itemPosition == 0) startSpacing else betweenSpacing
            // With a single item, position 0 gets startSpacing on the left and endSpacing on the
            // right.
            outRect.right = if (itemPosition == itemCount) endSpacing else 0
        }
    }
}
