/*
 * Returns the fully qualified class name of CalculateStepsGoalViewModel as a constant string.
 */
package com.dorbeno.app.view.fitsteps;

public final class CalculateStepsGoalViewModelName {
   public static String viewModelClassName() {
      return "com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModel";
   }
}
