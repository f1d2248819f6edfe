/*
 * Fills the activity's OnboardingTracker field. injectMembers pulls a tracker from the provider
 * and passes it to the static injectFactory, which writes it into the activity. injectFactory can
 * also be called directly with any tracker.
 */
package com.dorbeno.app.view.onboarding;

import app.analytics3.OnboardingTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GeneratingDayOneMembersInjector implements MembersInjector<GeneratingDayOneActivity> {
  /**
   * Read on every injectMembers call, so each injection receives whatever instance the provider
   * returns at that time.
   */
  private final Provider<OnboardingTracker> trackUseCaseProvider;

  public GeneratingDayOneMembersInjector(Provider<OnboardingTracker> trackUseCaseProvider) {
    this.trackUseCaseProvider = trackUseCaseProvider;
  }

  @Override
  public void injectMembers(GeneratingDayOneActivity instance) {
    injectFactory(instance, trackUseCaseProvider.get());
  }

  public static void injectFactory(GeneratingDayOneActivity instance,
      OnboardingTracker trackUseCase) {
    // A direct field write, so trackFirstSessionAssessmentUseCase must stay non-private; null is stored unchecked.
    instance.trackFirstSessionAssessmentUseCase = trackUseCase;
  }
}
