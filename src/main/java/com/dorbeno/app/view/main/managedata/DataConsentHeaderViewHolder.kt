/*
 * A RecyclerView row for one header. create inflates its layout, and bind shows the item's title
 * string resource.
 */
package com.dorbeno.app.view.main.managedata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

class DataConsentHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  fun bind(item: ManageDataHeaderItem) {
    itemView.findViewById<TextView>(R.id.header_title).text = itemView.resources.getString(item.title)
  }

  companion object {
    fun create(parent: ViewGroup): DataConsentHeaderViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context)
      // attachToRoot is false because RecyclerView attaches the row itself.
      val view = layoutInflater.inflate(
        R.layout.view_data_consent_header_item,
        parent,
        false
      )
      return DataConsentHeaderViewHolder(view)
    }
  }
}
