/*
 * Shows a row of dots, one per page of a ViewPager's adapter, and marks the dot for the current
 * page as selected. setupWithViewPager is the entry point: it stores the pager, listens for page
 * changes to move the selection, and listens for adapter swaps. Attaching an adapter registers a
 * data-set observer, so any adapter change rebuilds the row through populateDots. Each rebuild
 * discards all dots and inflates fresh ones.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorbeno.app.R

class ViewPagerDotIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val dotList = ArrayList<View>()

    /**
     * Read-only view of the same list, so it reflects later rebuilds.
     */
    val dots: List<View> get() = dotList

    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Selection is by index equality. With position 2 and four dots, only the third dot
            // ends up selected.
            dots.forEachIndexed { index, dot ->
                dot.isSelected = index == position
            }
        }
    }

    private val adapterObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            // Rebuilds only when an adapter has been attached; before that, change notifications
            // are ignored.
            adapter?.let { populateDots(it) }
        }
    }

    private var adapter: PagerAdapter? = null

    private var viewPager: ViewPager? = null

    init {
        this.orientation = LinearLayout.HORIZONTAL
        // The layout preview has no pager, so it shows two sample dots with the first selected.
        if (isInEditMode) {
            addDot()
            addDot()
            dots[0].isSelected = true
        }
    }

    private fun addDot() {
        // Inflated without attaching, then added explicitly, so each dot is added to the layout
        // exactly once.
        val dot = inflater.inflate(R.layout.view_coach_selection_dot, this, false)
        addView(dot)

        dotList.add(dot)
    }

    private fun populateDots(adapter: PagerAdapter) {
        // Both the list and the child views are cleared so that a rebuild never duplicates dots.
        dotList.clear()
        removeAllViews()

        val dotCount = adapter.count
        // An empty adapter leaves the indicator blank.
        if (dotCount == 0) return

        // Selection then uses getOrNull, so a current page at or beyond the dot count selects
        // nothing.
        repeat(dotCount) { addDot() }

        /* The pager's current page should be selected here */
        dotList.getOrNull(viewPager?.currentItem ?: 0)?.isSelected = true

        requestLayout()
    }

    private fun attachAdapter(pagerAdapter: PagerAdapter) {
        // Registered before the first population, so later data changes keep the dots in sync.
        pagerAdapter.registerDataSetObserver(adapterObserver)

        adapter = pagerAdapter

        populateDots(pagerAdapter)
    }

    fun setupWithViewPager(coachViewPager: ViewPager) {
        // Stored first because populateDots reads currentItem to choose the selected dot.
        viewPager = coachViewPager
        coachViewPager.addOnPageChangeListener(pageChangeListener)
        coachViewPager.addOnAdapterChangeListener { _, oldAdapter, newAdapter ->
            oldAdapter?.unregisterDataSetObserver(adapterObserver)
            newAdapter?.let(::attachAdapter)
        }
        // The adapter-change listener only fires on later swaps, so an adapter already set is
        // attached here.
        coachViewPager.adapter?.let(::attachAdapter)
    }
}
