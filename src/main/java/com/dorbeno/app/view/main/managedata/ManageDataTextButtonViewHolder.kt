/*
 * Binds a button row. It shows the title, an optional description, and an icon from a drawable
 * resource. Clicks on the whole row go to the listener, and the row's enabled state is taken from
 * the item.
 */
package com.dorbeno.app.view.main.managedata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R
import androidx.core.content.res.ResourcesCompat

class ManageDataTextButtonViewHolder(
    itemView: View,
    private val listener: ManageDataItemListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * The row layout is inflated unattached so RecyclerView can add it to the list itself.
         */
        fun create(parent: ViewGroup, listener: ManageDataItemListener): ManageDataTextButtonViewHolder {
            return ManageDataTextButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_data_consent_text_button_item,
                            parent, false
                        ), listener
                )
        }
    }

    fun bind(item: ManageDataButtonItem) {
        itemView.findViewById<TextView>(
            ResourceIds.title
        ).text = itemView.resources.getString(item.title)

        // Description text is set when the item has a subtitle; otherwise the description is hidden.
        item.subtitle?.let {
            itemView.findViewById<TextView>(
                ResourceIds.description
            ).text = itemView.resources.getString(it)
            itemView.findViewById<TextView>(
                ResourceIds.description
            ).visibility = View.VISIBLE
        } ?: run {
            // GONE rather than INVISIBLE, so a row without a subtitle takes up no space for the
            // description.
            itemView.findViewById<TextView>(
                ResourceIds.description
            ).visibility = View.GONE
        }
        // The drawable is resolved with no theme, from the row's own resources.
        itemView.findViewById<ImageView>(
            ResourceIds.buttonImage
        ).setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, item.buttonImage, null))

        // The click listener is replaced on each bind, so a reused row always forwards the item it
        // currently shows.
        itemView.setOnClickListener {
            listener?.onItemClick(item)
        }

        // The value comes from the item, which updateConsents in the view model can replace for
        // every button and switch row at once.
        itemView.isEnabled = item.isEnabled
    }
}
