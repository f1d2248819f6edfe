/*
 * Sums horizontal scroll since scrolling last went idle and, on each new idle state, tells
 * subclasses whether that net offset is zero or negative and which end item is fully visible.
 */
package com.dorbeno.app.view.main.today

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class CarouselScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: SmallTileAdapter
) : RecyclerView.OnScrollListener() {
    // Horizontal distance scrolled since the last idle state
    private var scrollOffset: Int? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        // With no onScrolled since the last reset the offset counts as 0, so at start.
        onScrollStopped(
            isOffsetAtStart = (scrollOffset ?: 0) <= 0,
            isAtEnd = layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1,
            isAtStart = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        )

        scrollOffset = null
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Starts a fresh sum after each reset: dx of -30 then 10 gives -20.
        scrollOffset = scrollOffset?.let { it + dx } ?: dx
    }

    abstract fun onScrollStopped(isOffsetAtStart: Boolean, isAtEnd: Boolean, isAtStart: Boolean)
}
