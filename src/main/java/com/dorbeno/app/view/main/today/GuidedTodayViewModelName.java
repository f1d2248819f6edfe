/*
 * Holds the fully qualified class name string that serves as the guided today view model's key.
 */
package com.dorbeno.app.view.main.today;

public final class GuidedTodayViewModelName {
  public static String getClassName() {
    return "com.dorbeno.app.view.main.today.GuidedTodayViewModel";
  }
}
