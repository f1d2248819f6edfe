/*
 * Matches ScienceItem rows for list diffing. Equal ids mean the same row, and only full object
 * equality skips a rebind.
 */
package com.dorbeno.app.view.main.training.physcard

import androidx.recyclerview.widget.DiffUtil
import com.dorbeno.app.model.ScienceItem

object ScienceItemDiffCallbacks {

  /**
   * One shared instance for adapters to reuse.
   */
  val callback = ScienceItemDiffCallback()

  class ScienceItemDiffCallback : DiffUtil.ItemCallback<ScienceItem>() {
    override fun areItemsTheSame(oldItem: ScienceItem, newItem: ScienceItem): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ScienceItem, newItem: ScienceItem): Boolean {
      return oldItem == newItem
    }
  }

}
