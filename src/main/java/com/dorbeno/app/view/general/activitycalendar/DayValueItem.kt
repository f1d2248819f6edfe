/*
 * Calendar cell model that pairs a date with a day state, with value equality on both fields so
 * list diffing can spot changes.
 */
package com.dorbeno.app.view.general.activitycalendar

import calendar.CalendarItem
import com.dorbeno.app.utils.DiffItem
import java.time.LocalDate

class DayValueItem(
        val date: LocalDate,
        val state: DayValueState
) : CalendarItem() {

    enum class DayValueState {
        EMPTY, COMPLETED, TODAY_IN_PROGRESS, TODAY_COMPLETED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayValueItem) return false
        if (date != other.date) return false
        if (state != other.state) return false
        return true
    }

    /**
     * Combines the date and state hashes with the usual multiplier of 31, matching equals so that
     * equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun isContentTheSame(diffItem: DiffItem): Boolean {
        return diffItem is DayValueItem && diffItem == this
    }

    /**
     * Checks only the type, so any two DayValueItems count as the same item, and a changed date or
     * state is reported through isContentTheSame instead.
     */
    override fun isTheSame(diffItem: DiffItem): Boolean {
        return diffItem is DayValueItem
    }

    override fun toString(): String {
        return "DayValueItem(date=$date, state=$state)"
    }
}
