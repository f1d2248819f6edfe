package com.dorbeno.app.view.main.progress;

import com.dorbeno.app.model.DailyActivityHistory;

import functions.OneArgFunction;

import j$.time.YearMonth;

import java.util.List;

import kotlin.Unit;

/**
 * Every result comes back through the callback argument, never as a return value, so callers must
 * continue their work inside it.
 */
public interface ProgressDataSource {
  void loadMonthData(YearMonth yearMonth, OneArgFunction<? super MonthActivityData, Unit> oneArgFunction);

  void loadSummary(OneArgFunction<? super ProgressSummary, Unit> oneArgFunction);

  void updateMonthData(YearMonth yearMonth, List<DailyActivityHistory> list, OneArgFunction<? super MonthActivityData, Unit> oneArgFunction);
}
