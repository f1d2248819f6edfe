/*
 * Shows the same rows as RequiredItemAdapter, but the list is given at construction and submitted
 * in init, and binding is left to RequiredItemListViewHolder.
 */
package com.dorbeno.app.view.main.training.physcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dorbeno.app.R
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.utils.ItemDiffCallback

class RequiredItemListAdapter(requiredItems: List<RequiredItem>) :
    ListAdapter<RequiredItem, RequiredItemListViewHolder>(ItemDiffCallback()) {

    init {
        // The adapter starts with no list, so ListAdapter applies this first submission at once
        // without a diff; later calls to submitList are diffed against it.
        submitList(requiredItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequiredItemListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_required_item, parent, false)
        return RequiredItemListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RequiredItemListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
