/*
 * Declares the single entry point that fills a GuidedTodayFragment's injected fields.
 */
package com.dorbeno.app.view.main.today;

public interface GuidedTodayFragmentInjector {
  void injectGuidedTodayFragment(GuidedTodayFragment guidedTodayFragment);
}
