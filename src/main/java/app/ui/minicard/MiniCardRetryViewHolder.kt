/*
 * Shows a retry tile in a RecyclerView whose click asks the listener to refresh. The create
 * function inflates the layout, and the init block clips the view to its outline and wires up the
 * click.
 */
package app.ui.minicard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.ui.minicard.TodayAdapter

class MiniCardRetryViewHolder(
    view: View,
    callback: TodayAdapter.OnTodayTileClickListener?
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup, callback: TodayAdapter.OnTodayTileClickListener?): MiniCardRetryViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_mini_card_retry_item, parent, false)
            return MiniCardRetryViewHolder(view, callback)
        }
    }

    init {
        itemView.clipToOutline = true
        itemView.setOnClickListener { v -> onRetryClicked(this, callback, v) }
    }

    private fun onRetryClicked(
        holder: MiniCardRetryViewHolder,
        callback: TodayAdapter.OnTodayTileClickListener?,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // Clicks on a holder that is no longer bound to a position, such as one being removed, are
        // ignored. A null callback makes the click do nothing.
        val adapterPosition: Int = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        callback?.onRefresh()
    }

}
