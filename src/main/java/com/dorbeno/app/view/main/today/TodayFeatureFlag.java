/*
 * Single-method contract that reports, through isEnabled, whether a flag is on.
 */
package com.dorbeno.app.view.main.today;

public interface TodayFeatureFlag {
  boolean isEnabled();
}
