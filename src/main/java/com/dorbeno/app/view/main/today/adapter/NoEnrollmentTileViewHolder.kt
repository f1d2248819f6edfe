/*
 * Renders a no-enrollment tile group: title, Lottie animation from the cached file if any, button
 * label and background color. The button listener is set once when the holder is built and calls
 * the supplied callback with no arguments, so unlike the bound data it does not change when the
 * holder is rebound. The factory inflates the layout unattached to the parent.
 */
package com.dorbeno.app.view.main.today.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dorbeno.app.R
import com.dorbeno.app.utils.loadLottieFile
import com.dorbeno.app.utils.setViewHolderClickListener
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.today.NoEnrollmentTileViewGroup

class NoEnrollmentTileViewHolder(
    view: View,
    noEnrolmentClicked: () -> Unit
) : RecyclerView.ViewHolder(view) {
    init {
        setViewHolderClickListener(itemView.findViewById<ProgressButton>(R.id.choose_programs_button)) {
            noEnrolmentClicked()
        }
    }

    fun bind(noEnrollmentTileViewGroup: NoEnrollmentTileViewGroup) {
        itemView.findViewById<TextView>(R.id.no_enrolment_title).text = noEnrollmentTileViewGroup.title

        itemView.findViewById<LottieAnimationView>(R.id.no_enrolment_image)
            .loadLottieFile(noEnrollmentTileViewGroup.lottieAsset?.cacheFile)

        itemView.findViewById<ProgressButton>(R.id.choose_programs_button).text =
            noEnrollmentTileViewGroup.buttonText

        // The color is non-null here because this group declares it as Int, overriding the base
        // class's nullable color.
        itemView.setBackgroundColor(noEnrollmentTileViewGroup.color)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callback: () -> Unit) =
            NoEnrollmentTileViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_today_no_enrolments_group, parent, false),
                callback
            )
    }
}
