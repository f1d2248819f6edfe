/*
 * Shows a RecyclerView of weekday headers and day cells, picking a holder by each item's class.
 * updateItems diffs the held list against the new one, swaps the contents, then dispatches the
 * changes so only altered rows rebind.
 */
package calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.utils.BaseDiffCallback
import com.dorbeno.app.view.general.activitycalendar.DayValueItem
import java.util.Locale

class ActivityCalendarAdapter(private val locale: Locale) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<CalendarItem>()

    fun updateItems(newItems: List<CalendarItem>) {
        // The diff must be computed before the list is cleared, because the callback is handed the
        // live list and would otherwise compare the new items with themselves.
        val diffResult = DiffUtil.calculateDiff(BaseDiffCallback(items, newItems))

        items.clear()
        items.addAll(newItems)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * View types are class hash codes, so in onCreateViewHolder any type other than DayTitleItem's
     * gets a DayValueViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].javaClass.hashCode()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DayTitleViewHolder -> holder.bind(items[position] as DayTitleItem)
            is DayValueViewHolder -> holder.bind(items[position] as DayValueItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DayTitleItem::class.java.hashCode()) {
            DayTitleViewHolder.create(parent, locale)
        } else {
            DayValueViewHolder.create(parent)
        }
    }
}
