/*
 * Sets the activity's OnboardingTracker field. injectMembers obtains a tracker from the provider
 * on each call and passes it to the static injectFactory, which assigns it to the activity
 * directly.
 */
package com.dorbeno.app.view.onboarding;

import app.analytics3.OnboardingTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationPrimerMembersInjector implements MembersInjector<NotificationPrimerActivity> {
  private final Provider<OnboardingTracker> trackFirstSessionAssessmentUseCaseProvider;

  public NotificationPrimerMembersInjector(Provider<OnboardingTracker> trackFirstSessionAssessmentUseCaseProvider) {
    this.trackFirstSessionAssessmentUseCaseProvider = trackFirstSessionAssessmentUseCaseProvider;
  }

  @Override
  public void injectMembers(NotificationPrimerActivity instance) {
    // The provider is queried per call, so injecting twice may store a different tracker instance.
    injectFactory(instance, trackFirstSessionAssessmentUseCaseProvider.get());
  }

  public static void injectFactory(NotificationPrimerActivity instance,
      OnboardingTracker trackFirstSessionAssessmentUseCase) {
    // Overwrites any value already in the field; null is stored without a check.
    instance.trackFirstSessionAssessmentUseCase = trackFirstSessionAssessmentUseCase;
  }
}
