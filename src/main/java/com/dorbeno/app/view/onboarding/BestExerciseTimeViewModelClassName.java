/*
 * Supplies the best exercise time view model's class name as a constant.
 */
package com.dorbeno.app.view.onboarding;

public final class BestExerciseTimeViewModelClassName {
  public static String viewModelClassName() {
    return "com.dorbeno.app.view.onboarding.BestExerciseTimeViewModel";
  }
}
