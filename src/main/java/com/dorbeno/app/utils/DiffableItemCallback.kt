/*
 * Lets DiffUtil compare two DiffItem lists by position, asking the old item's isTheSame for
 * identity and its isContentTheSame for equal content.
 */
package com.dorbeno.app.utils

import androidx.recyclerview.widget.DiffUtil

open class DiffableItemCallback(
    private val oldList: List<DiffItem>,
    private val newList: List<DiffItem>,
) : DiffUtil.Callback() {

    /**
     * DiffUtil asks areContentsTheSame only for pairs that pass this check, so isTheSame must hold
     * for items meant to be updated in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isTheSame(newList[newItemPosition])

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isContentTheSame(newList[newItemPosition])
}
