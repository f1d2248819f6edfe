package com.dorbeno.app.view.onboarding;

import app.analytics3.OnboardingTracker;

import dagger.MembersInjector;

public final class NotificationPrimerMembersInjector implements MembersInjector<NotificationPrimerActivity> {
  public static void injectFactory(NotificationPrimerActivity instance,
      OnboardingTracker trackFirstSessionAssessmentUseCase) {
    // A direct field write, so the field must stay non-private; null is stored unchecked.
    instance.trackFirstSessionAssessmentUseCase = trackFirstSessionAssessmentUseCase;
  }
}
