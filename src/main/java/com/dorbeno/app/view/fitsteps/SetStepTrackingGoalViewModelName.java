/*
 * Returns the fully qualified class name of SetStepTrackingGoalViewModel as a constant string.
 */
package com.dorbeno.app.view.fitsteps;

public final class SetStepTrackingGoalViewModelName {
   public static String viewModelClassName() {
      return "com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModel";
   }
}
