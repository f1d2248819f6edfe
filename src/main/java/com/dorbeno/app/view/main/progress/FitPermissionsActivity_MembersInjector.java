/*
 * Fills a FitPermissionsActivity's step tracking field from a provider: injectMembers draws one
 * value per call and hands it to the static setter.
 */
package com.dorbeno.app.view.main.progress;

import com.dorbeno.app.usecase.fitsteps.StepTrackingController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FitPermissionsActivity_MembersInjector implements MembersInjector<FitPermissionsActivity> {
  private final Provider<StepTrackingController> useCaseProvider;

  public FitPermissionsActivity_MembersInjector(Provider<StepTrackingController> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(FitPermissionsActivity instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * Writes straight to the activity's fitStepsPermissionUseCase field, so that field must be
   * reachable from this package; other code may call this directly.
   */
  public static void injectUseCase(FitPermissionsActivity activity, StepTrackingController useCase) {
    activity.fitStepsPermissionUseCase = useCase;
  }
}
