/*
 * Contract a component implements to inject a FitStepsInfoEnableActivity.
 */
package com.dorbeno.app.view.fitsteps;

public interface FitStepsInfoEnableActivityInjector {
   void injectActivity(FitStepsInfoEnableActivity activity);
}
