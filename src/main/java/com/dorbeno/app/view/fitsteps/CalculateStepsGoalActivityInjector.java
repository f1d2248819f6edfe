/*
 * Contract a component implements to inject a CalculateStepsGoalActivity.
 */
package com.dorbeno.app.view.fitsteps;

public interface CalculateStepsGoalActivityInjector {
   void injectActivity(CalculateStepsGoalActivity activity);
}
