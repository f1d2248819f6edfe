/*
 * A weekday header entry where any two title items count as the same row, and their content
 * matches only on full data-class equality.
 */
package calendar

import com.dorbeno.app.utils.DiffItem
import java.time.DayOfWeek

data class DayTitleItem(
        val dayOfWeek: DayOfWeek? = null,
        val isToday: Boolean = false
) : CalendarItem() {
    override fun isTheSame(diffItem: DiffItem) = diffItem is DayTitleItem

    override fun isContentTheSame(diffItem: DiffItem) = (diffItem is DayTitleItem) && (diffItem == this)
}
