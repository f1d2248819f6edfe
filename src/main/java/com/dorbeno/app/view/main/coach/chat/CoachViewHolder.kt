/*
 * Base holder that changes only the top padding, to spacing_xsmall or zero, and keeps the other
 * three sides.
 */
package com.dorbeno.app.view.main.coach.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

open class CoachViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun setTopSpacing(shouldHaveTopSpacing: Boolean) {
        // Both branches write the padding because a recycled view keeps the top padding from its
        // last bind.
        val spacing = if (shouldHaveTopSpacing) {
            itemView.resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
        } else {
            0
        }

        with(itemView) {
            setPadding(paddingLeft, spacing, paddingRight, paddingBottom)
        }
    }
}
