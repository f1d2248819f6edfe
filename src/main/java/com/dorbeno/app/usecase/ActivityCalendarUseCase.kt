package com.dorbeno.app.usecase

import calendar.CalendarItem
import com.dorbeno.app.model.DailyActivityHistory

/**
 * The activity calendar shown with the therapy week.
 */
interface ActivityCalendarUseCase {
    fun isEnabled(): Boolean

    /**
     * Calendar items from the daily histories; completedToday marks today as done.
     */
    fun getActivityCalendarItems(
        histories: List<DailyActivityHistory>,
        completedToday: Boolean,
        totalTherapyDays: Int
    ): List<CalendarItem>
}
