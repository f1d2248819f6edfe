package com.dorbeno.app.view.main.progress;

import com.dorbeno.app.usecase.fitsteps.StepTrackingController;

import dagger.MembersInjector;

/**
 * Assigns the field directly, so it must stay non-private in FitPermissionsActivity.
 */
public final class FitPermissionsActivity_MembersInjector implements MembersInjector<FitPermissionsActivity> {
  public static void injectUseCase(FitPermissionsActivity activity, StepTrackingController useCase) {
    activity.fitStepsPermissionUseCase = useCase;
  }
}
