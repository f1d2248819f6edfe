/*
 * Contract a component implements to inject a FitStepsSelectGoalActivity.
 */
package com.dorbeno.app.view.fitsteps;

public interface FitStepsSelectGoalActivityInjector {
   void injectActivity(FitStepsSelectGoalActivity activity);
}
