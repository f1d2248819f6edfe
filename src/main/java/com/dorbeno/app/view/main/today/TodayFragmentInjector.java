/*
 * Declares the single entry point that fills a TodayFragment's injected fields.
 */
package com.dorbeno.app.view.main.today;

public interface TodayFragmentInjector {
  void injectTodayFragment(TodayFragment todayFragment);
}
