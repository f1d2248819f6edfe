package com.dorbeno.app.view.main.therapyweek

import com.dorbeno.app.utils.DiffItem

/**
 * A therapy day still to come this week. position is 1-based.
 */
data class PlaceholderDayItem(val position: Int) : TherapyWeekItem() {

    override fun isTheSame(other: DiffItem): Boolean = other is PlaceholderDayItem && other.position == position

    override fun isSameContent(other: DiffItem): Boolean = this == other
}
