/*
 * Shows training items in a RecyclerView and picks a layout and holder for each item class.
 * submitItems diffs the old list against the new one, swaps the contents, then dispatches change
 * notifications. View types are the hash codes of item classes, matched in onCreateViewHolder, and
 * onBindViewHolder casts the holder to match the item. Holders that handle clicks receive the
 * listener.
 */
package com.dorbeno.app.view.trainings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.utils.BaseDiffCallback

class TrainingAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onContinueClicked(item: EduChoiceItem)
        fun onImageClicked(item: EduMessageItem)
        fun onAudioClicked(item: EduMessageStateItem)
    }

    private val items = mutableListOf<TrainingItem>()

    private fun ViewGroup.inflate(layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

    fun submitItems(newItems: List<TrainingItem>) {
        val diffResult = DiffUtil.calculateDiff(
            BaseDiffCallback(
                items, newItems
            )
        )
        // The list must hold the new items before dispatch, because the notifications make
        // RecyclerView read getItemCount and rebind.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Items of the same runtime class share a view type and can reuse each other's holders.
        return items[position]::class.hashCode()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts to the holder onCreateViewHolder built for that class, and a mismatch
        // throws ClassCastException. CongratulationsItem falls to else because its holder binds
        // nothing.
        when (items[position]) {
            is EduChoiceItem -> (holder as EduChoiceViewHolder).bind(items[position] as EduChoiceItem)
            is SelectableEduItem -> (holder as TextViewHolder).bind(items[position] as SelectableEduItem)
            is PlainEduItem, is EduMessageSimpleItem -> (holder as EduMessageViewHolder).bind(
                items[position] as EduMessageItem
            )
            is EduMessageStateItem -> (holder as EduAudioViewHolder).bind(items[position] as EduMessageStateItem)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any class not listed gets TextViewHolder, which onBindViewHolder expects for
        // SelectableEduItem.
        return when (viewType) {
            EduChoiceItem::class.hashCode() -> EduChoiceViewHolder(
                parent.inflate(
                    R.layout.view_edu_linear_continue_item
                ), listener
            )
            // Two item classes share one layout and holder.
            PlainEduItem::class.hashCode(), EduMessageSimpleItem::class.hashCode() -> EduMessageViewHolder(
                parent.inflate(
                    R.layout.view_edu_linear_image_item
                ), listener
            )
            CongratulationsItem::class.hashCode() -> CongratulationsViewHolder(
                parent.inflate(
                    R.layout.view_edu_linear_congratulations_item
                )
            )
            EduMessageStateItem::class.hashCode() -> EduAudioViewHolder(
                parent.inflate(
                    R.layout.view_edu_linear_audio_item
                ), listener
            )
            else -> TextViewHolder(
                parent.inflate(
                    R.layout.view_edu_linear_text_item
                )
            )
        }
    }
}
