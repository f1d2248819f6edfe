/*
 * Builds one month's calendar with ActivityCalendarUseCaseImpl.summarizeMonth and checks its shape
 * and day states. The grid is seven weekday titles followed by whole weeks starting on Monday. A
 * day with completions is COMPLETED and a day with zero completions is EMPTY. Today's state
 * follows the third argument: TODAY_COMPLETED when it is true and TODAY_IN_PROGRESS when it is
 * false, whatever history today has.
 */
package com.dorbeno.app.usecase

import calendar.DayTitleItem
import com.dorbeno.app.model.CardCompletionsByType
import com.dorbeno.app.model.DailyActivityHistory
import com.dorbeno.app.model.HistoryData
import com.dorbeno.app.view.general.activitycalendar.DayValueItem
import com.dorbeno.app.view.general.activitycalendar.DayValueItem.DayValueState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date

class ActivityCalendarDayStatesTest {

    /**
     * The date is taken at the start of the day in the system zone, so it matches that calendar
     * day. The other numbers stay as summarizeMonth takes them.
     */
    private fun history(date: LocalDate, completions: Int) = DailyActivityHistory(
        1, completions, 3, Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()),
        HistoryData(CardCompletionsByType())
    )

    @Test
    fun monthGridMarksCompletedDaysAndToday() {
        val today = LocalDate.now()
        val month = YearMonth.from(today)
        val done = month.atDay(1)
        // Day 1 has two completions and day 2 has none.
        val histories = listOf(history(done, 2), history(month.atDay(2), 0))

        val items = ActivityCalendarUseCaseImpl().summarizeMonth(month, histories, true)

        // Seven weekday titles, then whole Monday-to-Sunday weeks around the month.
        assertTrue(items.take(7).all { it is DayTitleItem })
        val days = items.drop(7).map { it as DayValueItem }
        // Both checks below it depend on the padding: the day count must be a whole number of
        // weeks and start on a Monday.
        assertEquals(0, days.size % 7)
        assertEquals(DayOfWeek.MONDAY, days.first().date.dayOfWeek)
        fun stateOf(date: LocalDate) = days.first { it.date == date }.state
        assertEquals(DayValueState.TODAY_COMPLETED, stateOf(today))
        // Skipped when the day is today, because today gets one of the TODAY states instead.
        if (done != today) assertEquals(DayValueState.COMPLETED, stateOf(done))
        if (month.atDay(2) != today) assertEquals(DayValueState.EMPTY, stateOf(month.atDay(2)))
        assertEquals(DayValueState.TODAY_IN_PROGRESS,
            (ActivityCalendarUseCaseImpl().summarizeMonth(month, histories, false).drop(7)
                .first { (it as DayValueItem).date == today } as DayValueItem).state)
    }
}
