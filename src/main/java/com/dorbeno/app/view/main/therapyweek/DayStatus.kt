package com.dorbeno.app.view.main.therapyweek

import calendar.CalendarItem

/**
 * The header of the week: the therapy-days text and the activity calendar's days.
 */
class DayStatus(val date: String, val activityItems: List<CalendarItem>) {
    val subtitle: String
        get() = date

    val dayData: List<CalendarItem>
        get() = activityItems
}
