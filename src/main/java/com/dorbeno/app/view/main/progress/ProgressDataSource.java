/*
 * Callback-based source of progress data. It delivers month calendar data for a YearMonth and
 * summary data for the level graph, and can rebuild a month from a list of daily activity
 * histories.
 */
package com.dorbeno.app.view.main.progress;

import com.dorbeno.app.model.DailyActivityHistory;

import java.time.YearMonth;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ProgressDataSource {
  void loadMonthData(YearMonth yearMonth, Function1<? super MonthCalendarData, Unit> oneArgFunction);

  void loadSummary(Function1<? super LevelGraphData, Unit> oneArgFunction);

  void updateMonthData(YearMonth yearMonth, List<DailyActivityHistory> list, Function1<? super MonthCalendarData, Unit> oneArgFunction);
}
