/*
 * Binds a big tile group to an inflated layout: title, optional description, hint, Lottie
 * animation, icon, button label and background color. The primary-button click listener is
 * attached once at construction and reads the most recently bound group, so bind must run before
 * any click. The factory inflates the layout without attaching it to the parent and passes the
 * click callback in.
 */
package com.dorbeno.app.view.main.today.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dorbeno.app.R
import com.dorbeno.app.utils.loadLottieFile
import com.dorbeno.app.utils.setViewHolderClickListener
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.today.BigTileViewGroup

class BigTileViewHolder(
    view: View,
    val onExerciseClicked: (BigTileViewGroup) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * Replaced on every bind, so a recycled holder's button reports the group currently shown.
     */
    private lateinit var bigTileViewGroup: BigTileViewGroup

    init {
        setViewHolderClickListener(itemView.findViewById<ProgressButton>(R.id.big_tile_primary_button)) {
            onExerciseClicked(
                bigTileViewGroup
            )
        }
    }

    fun bind(bigTileViewGroup: BigTileViewGroup) {
        this.bigTileViewGroup = bigTileViewGroup

        itemView.findViewById<TextView>(R.id.big_tile_title).text = bigTileViewGroup.title

        // Collapsed when there is no description; the text is still assigned below, clearing it to
        // null.
        itemView.findViewById<TextView>(R.id.description).let {
            it.isVisible = bigTileViewGroup.description != null
        }

        itemView.findViewById<TextView>(R.id.description).text =
            bigTileViewGroup.description

        itemView.findViewById<TextView>(R.id.big_tile_hint).text =
            bigTileViewGroup.hint

        itemView.findViewById<LottieAnimationView>(R.id.phys_image)
            .loadLottieFile(bigTileViewGroup.lottieAsset?.cacheFile)

        itemView.findViewById<ImageView>(R.id.big_tile_icon)
            .setImageResource(bigTileViewGroup.icon)

        // Falls back to a default string resource when the group supplies no button text.
        itemView.findViewById<ProgressButton>(R.id.big_tile_primary_button).text =
            bigTileViewGroup.buttonText
                ?: itemView.context.getString(R.string.guided_today_tab__action__see_exercises)

        itemView.setBackgroundColor(bigTileViewGroup.color)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callback: (BigTileViewGroup) -> Unit): RecyclerView.ViewHolder =
            BigTileViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_today_big_tile_group, parent, false),
                callback
            )
    }
}
