/*
 * Contract a component implements to inject a FitStepsInfoActivity.
 */
package com.dorbeno.app.view.fitsteps;

public interface FitStepsInfoActivityInjector {
   void injectActivity(FitStepsInfoActivity activity);
}
