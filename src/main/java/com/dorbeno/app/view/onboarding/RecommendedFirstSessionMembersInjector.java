/*
 * Assigns the activity's OnboardingTracker field. injectMembers pulls a tracker from the provider
 * and forwards it to the static injectFactory, which writes the field. Other injection code can
 * call injectFactory with a tracker it already holds.
 */
package com.dorbeno.app.view.onboarding;

import app.analytics3.OnboardingTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendedFirstSessionMembersInjector implements MembersInjector<RecommendedFirstSessionActivity> {
  private final Provider<OnboardingTracker> trackFirstSessionAssessmentUseCaseProvider;

  public RecommendedFirstSessionMembersInjector(Provider<OnboardingTracker> trackFirstSessionAssessmentUseCaseProvider) {
    this.trackFirstSessionAssessmentUseCaseProvider = trackFirstSessionAssessmentUseCaseProvider;
  }

  @Override
  public void injectMembers(RecommendedFirstSessionActivity instance) {
    // get() is called on every injection, so the stored tracker is whatever the provider yields at
    // that moment.
    injectFactory(instance, trackFirstSessionAssessmentUseCaseProvider.get());
  }

  public static void injectFactory(RecommendedFirstSessionActivity instance,
      OnboardingTracker trackFirstSessionAssessmentUseCase) {
    // The field is written directly, so it must stay accessible from this package; a null argument
    // is stored as is.
    instance.trackFirstSessionAssessmentUseCase = trackFirstSessionAssessmentUseCase;
  }
}
