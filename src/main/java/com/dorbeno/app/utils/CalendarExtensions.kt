package com.dorbeno.app.utils

import java.util.Calendar

/**
 * English ordinal suffix of a day of month: 1 "st", 2 "nd", 3 "rd", 11 to 13 "th".
 */
fun ordinalSuffix(dayOfMonth: Int): String = when {
    dayOfMonth % 100 in 11..13 -> "th"
    dayOfMonth % 10 == 1 -> "st"
    dayOfMonth % 10 == 2 -> "nd"
    dayOfMonth % 10 == 3 -> "rd"
    else -> "th"
}

/**
 * Moves the calendar to midnight of its day.
 */
fun Calendar.setStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
