package com.dorbeno.app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds verticalSpacing above every item but the first, and bottomSpacing below every item.
 */
class SpacingItemDecoration(
    private val verticalSpacing: Int = 0,
    private val bottomSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = verticalSpacing
        }
        outRect.bottom = bottomSpacing
    }
}
