/*
 * Shows a list of ManageDataItem in a RecyclerView with three row kinds: header, text button and
 * switch. getItemViewType maps each item to its layout id, and onCreateViewHolder turns that id
 * back into the matching holder. onBindViewHolder then casts and binds it, so the three when
 * blocks must stay in step. The button and switch holders get the Listener for clicks. The
 * DiffUtil callback matches items and compares only the fields checked below.
 */
package com.dorbeno.app.view.main.managedata

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

class DataConsentAdapter(
  private val listener: Listener
) : ListAdapter<ManageDataItem, RecyclerView.ViewHolder>(diffCallback) {

  interface Listener {
    fun onItemClick(item: ManageDataActionItem)
  }

  /**
   * The layout resource id doubles as the view type, so onCreateViewHolder must switch on exactly
   * these ids. A new item type throws here until it gets a branch.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when (item) {
      is ManageDataHeaderItem -> R.layout.view_data_consent_header_item
      is ManageDataButtonItem -> R.layout.view_data_consent_text_button_item
      is ManageDataSwitchItem -> R.layout.view_data_consent_switch_item
      else -> throw IllegalArgumentException("No matching item")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each cast depends on getItemViewType having created the matching holder. An item type with
    // no branch here is left unbound.
    when (val item = getItem(position)) {
      is ManageDataHeaderItem -> {
        (holder as DataConsentHeaderViewHolder).bind(item)
      }
      is ManageDataButtonItem -> {
        (holder as ManageDataTextButtonViewHolder).bind(item)
      }
      is ManageDataSwitchItem -> {
        (holder as ManageDataSwitchViewHolder).bind(item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      R.layout.view_data_consent_header_item -> {
        // The header holder is created without the listener.
        DataConsentHeaderViewHolder.create(parent)
      }
      R.layout.view_data_consent_switch_item -> {
        ManageDataSwitchViewHolder.FACTORY.create(parent, listener)
      }
      R.layout.view_data_consent_text_button_item -> {
        ManageDataTextButtonViewHolder.FACTORY.create(parent, listener)
      }
      else -> {
        throw IllegalArgumentException("No matching item")
      }
    }
  }

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<ManageDataItem>() {
      override fun areItemsTheSame(oldItem: ManageDataItem, newItem: ManageDataItem): Boolean {
        // Headers match by title resource and action items by actionType. So two action items of
        // different subclasses with the same actionType count as one item.
        return (
          (oldItem is ManageDataHeaderItem &&
            newItem is ManageDataHeaderItem &&
            oldItem.title == newItem.title) ||
            (
              oldItem is ManageDataActionItem &&
                newItem is ManageDataActionItem &&
                oldItem.actionType == newItem.actionType
              )
          )
      }

      override fun areContentsTheSame(oldItem: ManageDataItem, newItem: ManageDataItem): Boolean {
        return when {
          // A header binds only its title, and the titles already matched, so the contents are
          // always equal.
          oldItem is ManageDataHeaderItem && newItem is ManageDataHeaderItem -> {
            true
          }
          oldItem is ManageDataButtonItem && newItem is ManageDataButtonItem -> {
            oldItem.isEnabled == newItem.isEnabled
          }
          oldItem is ManageDataSwitchItem && newItem is ManageDataSwitchItem -> {
            oldItem.isChecked == newItem.isChecked && oldItem.isEnabled == newItem.isEnabled
          }
          else -> false
        }
      }
    }
  }
}

/**
 * FACTORY returns the companion itself, so FACTORY.create calls the companion's create.
 */
private val ManageDataSwitchViewHolder.Companion.FACTORY: ManageDataSwitchViewHolder.Companion
  get() = this

private val ManageDataTextButtonViewHolder.Companion.FACTORY: ManageDataTextButtonViewHolder.Companion
  get() = this
