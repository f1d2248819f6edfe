/*
 * Binds a switch row. It fills the title and subtitle from resource ids, copies the item's enabled
 * and checked state onto the switch, and forwards user toggles to the listener. The toggle handler
 * changes the item itself. So the object passed to onItemClick already holds the new checked
 * value, which the view model then reads.
 */
package com.dorbeno.app.view.main.managedata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R

class ManageDataSwitchViewHolder(
    itemView: View,
    private val listener: ManageDataItemListener?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches item views
         * itself.
         */
        fun create(parent: ViewGroup, listener: ManageDataItemListener): ManageDataSwitchViewHolder {
            return ManageDataSwitchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_data_consent_switch_item,
                            parent, false
                        ), listener
                )
        }
    }

    fun bind(item: ManageDataSwitchItem) {
        itemView.findViewById<TextView>(
            ResourceIds.title
        ).text = itemView.resources.getString(item.title)
        // A null subtitle sets the text to null, which clears text left over from an earlier item
        // on a reused view.
        itemView.findViewById<TextView>(
            ResourceIds.subtitle
        ).text = item.subtitle?.let { itemView.resources.getString(it) }
        itemView.findViewById<SwitchCompat>(
            ResourceIds.consentSwitch
        ).isEnabled = item.isEnabled
        // The switch is only written when its state differs from the item, so a rebind with the
        // same value leaves the switch alone.
        if (itemView.findViewById<SwitchCompat>(
                ResourceIds.consentSwitch
            ).isChecked != item.isChecked){
            //Let's detach listener, update value and then attach it again so that
            // setting the value here doesn't trigger the listener
            itemView.findViewById<SwitchCompat>(
                ResourceIds.consentSwitch
            ).setOnCheckedChangeListener(null)

            itemView.findViewById<SwitchCompat>(
                ResourceIds.consentSwitch
            ).isChecked = item.isChecked
        }

        // The listener is set again on every bind, so a reused view reports to the item it now
        // shows. It flips the item's flag and does not read the switch's argument. For example, an
        // item bound unchecked becomes checked before onItemClick runs.
        itemView.findViewById<SwitchCompat>(
            ResourceIds.consentSwitch
        ).setOnCheckedChangeListener { _, _ ->
            item.isChecked = !item.isChecked
            listener?.onItemClick(item)
        }
    }
}
