package com.dorbeno.app.view.main.therapyweek

import java.util.Date

/**
 * The therapy week: it starts on Monday 03:00 and ends one millisecond before the next week
 * starts; visibleEndDate is the end shown to the user.
 */
data class WeekTimes(val startDate: Date, val endDate: Date, val visibleEndDate: Date) {
    val start: Date
        get() = startDate

    val end: Date
        get() = endDate
}
