/*
 * Binds one required-item row for RequiredItemListAdapter: the title text, plus an icon that Glide
 * loads from iconUrl with the shared default options.
 */
package com.dorbeno.app.view.main.training.physcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorbeno.app.model.RequiredItem
import images.ImageOptions
import app.resources.ResourceIds

class RequiredItemListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: RequiredItem) {
        itemView.findViewById<TextView>(ResourceIds.requiredItemTitle).text = item.title
        // Glide ties the load to the view, so rebinding a recycled row replaces any icon request
        // still pending for it.
        Glide.with(itemView.context).load(item.iconUrl).apply(ImageOptions.defaultOptions())
            .into(itemView.findViewById<ImageView>(ResourceIds.requiredItemIcon))
    }
}
