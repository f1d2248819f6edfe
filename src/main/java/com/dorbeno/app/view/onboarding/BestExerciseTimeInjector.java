/*
 * The component implements this to inject members into a BestExerciseTimeActivity.
 */
package com.dorbeno.app.view.onboarding;

public interface BestExerciseTimeInjector {
  void inject(BestExerciseTimeActivity bestExerciseTimeActivity);
}
