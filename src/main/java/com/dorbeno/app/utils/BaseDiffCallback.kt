/*
 * DiffUtil reads both sizes and asks areItemsTheSame for pairs of positions. It asks
 * areContentsTheSame only for pairs found to be the same, then turns the answers into list
 * updates.
 */
package com.dorbeno.app.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs two item lists with the items' own identity and content checks.
 */
class BaseDiffCallback<T : DiffItem>(
    private val oldItems: List<T>,
    private val newItems: List<T>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Positions index the lists given to the constructor, which must not change while the diff
     * runs.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].isTheSame(newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].isContentTheSame(newItems[newItemPosition])
}
