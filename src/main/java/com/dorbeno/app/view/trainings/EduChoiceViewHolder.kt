/*
 * Shows one choice as a button labelled with its text. Tapping the button, not the row, sends the
 * last bound item to onContinueClicked. Taps that come before bind, or while the holder has no
 * adapter position, are dropped.
 */
package com.dorbeno.app.view.trainings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.view.ProgressButton

class EduChoiceViewHolder(
        view: View,
        listener: TrainingAdapter.Listener
) : RecyclerView.ViewHolder(view) {
    private var item: EduChoiceItem? = null

    init {
        view.findViewById<ProgressButton>(ResourceIds.eduChoiceButton).setOnClickListener {
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            item?.let {
                listener.onContinueClicked(it)
            }
        }
    }

    fun bind(item: EduChoiceItem) {
        this.item = item

        itemView.findViewById<ProgressButton>(ResourceIds.eduChoiceButton).text = item.eduChoice.text
    }
}
