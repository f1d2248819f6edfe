package com.dorbeno.app.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * Both identity and content checks use the items' own DiffItem comparisons.
 */
class ItemDiffCallback<T : DiffItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isTheSame(newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isContentTheSame(newItem)
}
