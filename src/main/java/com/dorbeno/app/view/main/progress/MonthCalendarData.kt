/*
 * Describes one month's calendar grid: its items, the first and last dates shown, and the number
 * of rows and columns.
 */
package com.dorbeno.app.view.main.progress

import calendar.CalendarItem
import java.time.LocalDate
import java.time.YearMonth

class MonthCalendarData (
  val month: YearMonth,
  val items: List<CalendarItem>,
  val startCalendarDate: LocalDate,
  val endCalendarDate: LocalDate,
  val rowCount: Int,
  val columnCount: Int
)
