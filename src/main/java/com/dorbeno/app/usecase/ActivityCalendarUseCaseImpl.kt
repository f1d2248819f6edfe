/*
 * Builds the flat item list for a month activity calendar grid: seven weekday header items first,
 * then one day item per cell. The cells run from the Monday on or before the month's first day
 * through the Sunday on or after its last day. summarizeMonth works out that span and its week
 * count, then addDayItems walks it cell by cell and looks up each date in the supplied history to
 * pick a state. Several places read the current date separately with LocalDate.now().
 */
package com.dorbeno.app.usecase

import calendar.CalendarItem
import calendar.DayTitleItem
import com.dorbeno.app.model.DailyActivityHistory
import com.dorbeno.app.utils.toLocalDate
import com.dorbeno.app.view.general.activitycalendar.DayValueItem
import com.dorbeno.app.view.general.activitycalendar.DayValueItem.DayValueState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

class ActivityCalendarUseCaseImpl : ActivityHistorySummaryUseCase {
    private fun addDayItems(
        activityCalendarUiItems: MutableList<CalendarItem>,
        firstDayOfCalendarDisplay: LocalDate,
        activityHistory: List<DailyActivityHistory>,
        weeks: Int,
        completedToday: Boolean
    ) {
        val today = LocalDate.now()
        val completedDailyActivityToday = hasCompletedToday(activityHistory)
        for (week in 0 until weeks) {
            for (dayOfWeek in 0..6) {
                // Cells run Monday to Sunday within each week row, so dayIndex 9 is the Wednesday
                // of the second row (week 1, dayOfWeek 2).
                val dayIndex = week * DAYS_IN_WEEK + dayOfWeek
                val currentDate = firstDayOfCalendarDisplay.plusDays(dayIndex.toLong())
                val isToday = currentDate.isEqual(today)
                val matchingHistory =
                    findHistoryForDate(
                        currentDate,
                        activityHistory
                    )
                val hasCompleted = if (isToday) completedDailyActivityToday else hasCompletions(matchingHistory)

                // On the today cell, the completedToday argument alone picks between the two TODAY
                // states, so hasCompleted only matters for other dates; a date with no history
                // entry or a zero count becomes EMPTY.
                val dayState = when {
                    isToday && completedToday -> DayValueState.TODAY_COMPLETED
                    isToday -> DayValueState.TODAY_IN_PROGRESS
                    hasCompleted -> DayValueState.COMPLETED
                    else -> DayValueState.EMPTY
                }

                activityCalendarUiItems.add(
                    DayValueItem(
                        date = currentDate,
                        state = dayState
                    )
                )
            }
        }
    }

    private fun addWeekdayHeaders(
        yearMonth: YearMonth,
        calendarDisplayItems: MutableList<CalendarItem>
    ) {
        val today = LocalDate.now()
        // Moving to the Monday of the current week makes the seven headers run Monday to Sunday; a
        // header is marked only when its weekday is today's and the displayed month is the current
        // month.
        val firstDayOfFirstWeek = today.with(DayOfWeek.MONDAY)

        for (dayOfWeek in 0 until DAYS_IN_WEEK) {
            val currentDate = firstDayOfFirstWeek.plusDays(dayOfWeek.toLong())
            calendarDisplayItems.add(
                DayTitleItem(
                    currentDate.dayOfWeek,
                    currentDate.isEqual(today) && yearMonth == YearMonth.now()
                )
            )
        }
    }

    /**
     * Returns the first entry whose date matches, so later duplicates for the same day are
     * ignored.
     */
    private fun findHistoryForDate(
        currentDate: LocalDate,
        activityHistory: List<DailyActivityHistory>
    ) = activityHistory.find { it.relevantDate.toLocalDate().isEqual(currentDate) }

    /**
     * A missing entry counts as zero completions.
     */
    private fun hasCompletions(history: DailyActivityHistory?) = (history?.cardCompletionCount ?: 0) > 0

    override fun summarizeMonth(
        yearMonth: YearMonth,
        activityHistory: List<DailyActivityHistory>,
        completedToday: Boolean
    ): List<CalendarItem> {
        val resultItems = ArrayList<CalendarItem>()
        addWeekdayHeaders(yearMonth, resultItems)
        // For a month starting on a Wednesday, the grid starts two days earlier in the previous
        // month; with(SUNDAY) likewise pads the last row into the next month.
        val firstWeekStart = yearMonth.atDay(1).with(DayOfWeek.MONDAY)
        val lastWeekEnd = yearMonth.atEndOfMonth().with(DayOfWeek.SUNDAY)

        // Adding one day makes the span a whole number of weeks, so WEEKS.between gives the exact
        // row count, e.g. 35 days gives 5 rows of 7 cells.
        val w = ChronoUnit.WEEKS.between(firstWeekStart, lastWeekEnd.plusDays(1)).toInt()
        addDayItems(resultItems, firstWeekStart, activityHistory, w, completedToday)

        return resultItems
    }

    companion object {
        private const val DAYS_IN_WEEK = 7

        /**
         * True when any entry falls on the current date with a positive completion count;
         * duplicate entries for today don't change the result.
         */
        fun hasCompletedToday(histories: List<DailyActivityHistory>): Boolean =
            histories.any {
                val dayDate = it.relevantDate.toLocalDate()
                dayDate == LocalDate.now() && it.cardCompletionCount > 0
            }
    }
}
