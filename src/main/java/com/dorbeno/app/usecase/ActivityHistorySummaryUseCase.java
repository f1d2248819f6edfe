/*
 * Declares one method that condenses a month of daily activity histories into calendar items,
 * controlled by includePartial.
 */
package com.dorbeno.app.usecase;

import calendar.CalendarItem;

import com.dorbeno.app.model.DailyActivityHistory;

import java.time.YearMonth;

import java.util.List;

public interface ActivityHistorySummaryUseCase {
    List<CalendarItem> summarizeMonth(YearMonth month, List<DailyActivityHistory> dailyItems, boolean includePartial);
}
