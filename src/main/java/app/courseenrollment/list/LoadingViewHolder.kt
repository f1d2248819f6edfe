/*
 * Shows or hides the row's progress bar from the loading item's visible flag; the row itself stays
 * in the list either way.
 */
package app.courseenrollment.list

import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds

/**
 * View rendering of the loading state
 */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: LoadingItem) {
        itemView.findViewById<ProgressBar>(ResourceIds.loadingProgress).isVisible = item.isVisible
    }
}
