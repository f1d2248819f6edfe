/*
 * Holds the fully qualified class name string that serves as the motion coach library view model's
 * key.
 */
package com.dorbeno.app.view.main.library;

public final class MotionCoachLibraryViewModelName {
  public static String getClassName() {
    return "com.dorbeno.app.view.main.library.MotionCoachLibraryViewModel";
  }
}
