/*
 * Shows a list of RequiredItem rows, each with a title and an icon that Glide loads with the
 * shared default options. Lists arrive through submitList and are diffed by ItemDiffCallback, so
 * only changed rows rebind.
 */
package com.dorbeno.app.view.main.training.physcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorbeno.app.R
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.utils.ItemDiffCallback
import images.ImageOptions
import app.resources.ResourceIds

class RequiredItemAdapter : ListAdapter<RequiredItem, RequiredItemAdapter.RequiredItemViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequiredItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_required_item, parent, false)
        return RequiredItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RequiredItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class RequiredItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: RequiredItem) {
            // Each bind overwrites both the title and the icon, so a recycled row keeps nothing
            // from its previous item.
            itemView.findViewById<TextView>(ResourceIds.requiredItemTitle).text = item.title
            Glide.with(itemView.context).load(item.iconUrl).apply(ImageOptions.defaultOptions())
                .into(itemView.findViewById<ImageView>(ResourceIds.requiredItemIcon))
        }
    }

}
