/*
 * Shows one audio message row. The row has a title with the length rounded up to whole minutes,
 * and a progress button whose spinner, text and icon follow the item's AudioState. A tap anywhere
 * on the row sends the last bound item to the listener's onAudioClicked, so bind must have run
 * first. The button itself gets no click listener here.
 */
package com.dorbeno.app.view.trainings

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton

class EduAudioViewHolder(
        view: View,
        listener: TrainingAdapter.Listener
) : RecyclerView.ViewHolder(view) {

    /**
     * Last bound item; it stays null until bind, so earlier taps do nothing.
     */
    private var item: EduMessageStateItem? = null

    init {
        itemView.setOnClickListener {
            // Drops taps while the holder has no adapter position, such as during removal.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            item?.let {
                listener.onAudioClicked(it)
            }
        }
    }

    fun bind(item: EduMessageStateItem) {
        this.item = item

        itemView.findViewById<TextView>(ResourceIds.eduAudioTitle).text = formatTitle(item.message.text, item.message.seconds)

        // Loading only turns the spinner on and keeps the previous text and icon.
        when (item.state) {
            AudioState.Idle -> {
                itemView.findViewById<ProgressButton>(ResourceIds.eduAudioButton).loading = false
                itemView.findViewById<ProgressButton>(ResourceIds.eduAudioButton).text = itemView.context.getString(R.string.generic__action__play_audio)
                itemView.findViewById<ProgressButton>(ResourceIds.eduAudioButton).endDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.edu_audio_play)
            }
            AudioState.Loading -> {
                itemView.findViewById<ProgressButton>(ResourceIds.eduAudioButton).loading = true
            }
            AudioState.Done -> {
                itemView.findViewById<ProgressButton>(ResourceIds.eduAudioButton).loading = false
                itemView.findViewById<ProgressButton>(ResourceIds.eduAudioButton).text = itemView.context.getString(R.string.generic__action__play_again)
                itemView.findViewById<ProgressButton>(ResourceIds.eduAudioButton).endDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.edu_audio_replay)
            }
        }
    }

    private fun formatTitle(title: String?, duration: Int?): String {
        // If either the title or the duration is missing, the title stays empty.
        var result = ""
        if (title != null && duration != null) {
            // Rounds up: 125 s gives 2 min with 5 s left over, so "3 min", while 120 s stays "2
            // min".
            val seconds = duration % 60
            var minutes = duration / 60
            if (seconds != 0) {
                minutes += 1
            }
            result = "$title ($minutes min)"
        }
        return result
    }
}
