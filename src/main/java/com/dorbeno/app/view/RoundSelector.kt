/*
 * Shows one equally weighted child per RoundInfo, rebuilt from scratch whenever items is assigned,
 * so child index and item index line up. Selection lives in the isSelected flags of the RoundInfo
 * objects themselves. A click clears the flag on the first selected item, sets it on the clicked
 * one, restyles both children and then reports the index to the listener. A selected child shows
 * its selection group and hides the separators on both of its sides.
 */
package com.dorbeno.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import app.resources.ResourceIds
import app.tracking.RoundInfo
import com.dorbeno.app.R

/**
 * I am a [LinearLayout] which displays a collection of rounds.
 */
class RoundSelector(appContext: Context, attributeSet: AttributeSet) : LinearLayout(appContext, attributeSet) {

    var items: List<RoundInfo> = emptyList()
        set(value) {
            field = value
            populateItems()
        }

    private var itemSelectedListener: ((Int) -> Unit)? = null

    /**
     * Separators are hidden on the last item and on a selected one; while this item is selected
     * the previous item's separator is hidden too, unless that item is itself selected. Example:
     * with three items, selecting index 1 hides separators 0 and 1, and deselecting it shows both
     * again.
     */
    private fun updateSelectionItem(selected: Boolean, view: View, index: Int) {
        val lastIndex = items.size - 1
        view.findViewById<Group>(ResourceIds.selection_group).visibility = if (selected) VISIBLE else INVISIBLE
        view.findViewById<View>(ResourceIds.separator_view).visibility = if (index != lastIndex && !selected) VISIBLE else INVISIBLE

        if (index > 0) {
            val previousItemIndex = index - 1
            if (items[previousItemIndex].isSelected.not()) {
                getChildAt(previousItemIndex).findViewById<View>(ResourceIds.separator_view).visibility = if (selected) INVISIBLE else VISIBLE
            }
        }

        // With fewer than four items the selected minutes label gets extra padding
        if (items.size < 4) {
            val leftRightPadding = resources.getDimensionPixelOffset(R.dimen.kaia_spacing_16)
            val topPadding = resources.getDimensionPixelOffset(R.dimen.kaia_spacing_4)
            view.findViewById<AppCompatTextView>(ResourceIds.selected_minutes_text).setPadding(leftRightPadding, topPadding, leftRightPadding, 0)
        }
    }

    private fun selectItem(position: Int) {
        // Expects an item to be selected already; with none, the index is -1 and the lookup
        // throws. Deselecting first matters: when the new item follows the old one, its check of
        // the previous flag already sees false and hides that separator.
        val selectedItemIndex = items.indexOfFirst { it.isSelected }

        items[selectedItemIndex].isSelected = false
        updateSelectionItem(false, getChildAt(selectedItemIndex), selectedItemIndex)

        items[position].isSelected = true
        updateSelectionItem(true, getChildAt(position), position)

        itemSelectedListener?.invoke(position)
    }

    private fun populateItems() {
        removeAllViews()
        for ((index, item) in items.withIndex()) {
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            // Inflating with this as parent appends the new child at the end, so getChildAt(index)
            // is the view just inflated.
            layoutInflater.inflate(R.layout.round_selector_item, this)
            getChildAt(index).apply {
                findViewById<AppCompatTextView>(ResourceIds.minutes_text).text =
                    resources.getString(R.string.generic__label__minutes_short, item.minutes)
                findViewById<AppCompatTextView>(ResourceIds.selected_minutes_text).text =
                    resources.getString(R.string.generic__label__minutes_short, item.minutes)
                findViewById<AppCompatTextView>(ResourceIds.rounds_text).text =
                    resources.getQuantityString(R.plurals.exercise__body__label__amount_of_rounds_lc_pluralized, item.rounds, item.rounds)

                updateSelectionItem(item.isSelected, this, index)

                setOnClickListener {
                    onItemClicked(this@RoundSelector, index, it)
                }

                (layoutParams as LinearLayout.LayoutParams).let {
                    it.weight = 1F
                    it.width = 0
                }
            }
        }
    }

    private fun onItemClicked(selector: RoundSelector, position: Int, view: View) {
        selector.selectItem(position)
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        itemSelectedListener = listener
    }
}
