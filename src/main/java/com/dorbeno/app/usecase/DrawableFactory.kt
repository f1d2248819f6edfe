package com.dorbeno.app.usecase

import calendar.CalendarItem
import com.dorbeno.app.model.DailyActivityHistory
import java.time.YearMonth

/**
 * The therapy week's activity calendar: the current month's days from the daily histories, while Apptimize's
 * "activity_calendar" flag is on.
 */
class DrawableFactory(private val apptimizeUseCase: ApptimizeUseCase) : ActivityCalendarUseCase {
    override fun isEnabled() = com.apptimize.Apptimize.isFeatureFlagOn("activity_calendar")

    override fun getActivityCalendarItems(
        histories: List<DailyActivityHistory>,
        completedToday: Boolean,
        totalTherapyDays: Int
    ): List<CalendarItem> = ActivityCalendarUseCaseImpl().summarizeMonth(YearMonth.now(), histories, completedToday)
}
