/*
 * Contract a component implements to inject a SetStepTrackingGoalDialog.
 */
package com.dorbeno.app.view.fitsteps;

public interface SetStepTrackingGoalDialogInjector {
   void injectDialog(SetStepTrackingGoalDialog dialog);
}
