package com.dorbeno.app.view.main.therapyweek

import com.dorbeno.app.utils.DiffItem

/**
 * A therapy day of this week that is over and had completed cards. position is 1-based.
 */
data class PastDayItem(val position: Int) : TherapyWeekItem() {

    override fun isTheSame(other: DiffItem): Boolean = other is PastDayItem && other.position == position

    override fun isSameContent(other: DiffItem): Boolean = this == other
}
