package com.dorbeno.app.usecase

import com.dorbeno.app.view.main.therapyweek.WeekTimes
import java.util.Date

interface TherapyWeekUseCase {
    /**
     * Loads the week between the two dates; the callback runs off the main thread.
     */
    fun getDayData(startDate: Date, endDate: Date, callback: (DayData) -> Unit)

    fun isActivityCalendarEnabled(): Boolean

    fun formatWeekRange(weekTimes: WeekTimes): String

    fun getTherapyDaysText(isTherapyGoalAtReach: Boolean): String

    fun getCurrentWeekTimes(): WeekTimes

    fun getWeekTitle(): String

    fun getWeekTimes(): WeekTimes = getCurrentWeekTimes()

    /**
     * The first week shows the activity calendar instead of the date range.
     */
    fun isFirstWeek(): Boolean = isActivityCalendarEnabled()

    fun getRangeLabel(showOptionalFirstDayMessage: Boolean): String = getTherapyDaysText(showOptionalFirstDayMessage)

    fun getWeekSubtitle(weekTimes: WeekTimes): String = formatWeekRange(weekTimes)

    fun loadDayData(startDate: Date, endDate: Date, callback: (DayData) -> Unit) = getDayData(startDate, endDate, callback)
}
