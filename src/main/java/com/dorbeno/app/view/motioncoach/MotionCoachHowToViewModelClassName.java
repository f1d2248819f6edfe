/*
 * Supplies the how-to view model's fully qualified class name as a constant.
 */
package com.dorbeno.app.view.motioncoach;

public final class MotionCoachHowToViewModelClassName {
  public static String viewModelClassName() {
    return "com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModel";
  }
}
