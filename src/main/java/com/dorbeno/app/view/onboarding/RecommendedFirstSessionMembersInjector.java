package com.dorbeno.app.view.onboarding;

import app.analytics3.OnboardingTracker;

import dagger.MembersInjector;

public final class RecommendedFirstSessionMembersInjector implements MembersInjector<RecommendedFirstSessionActivity> {
  public static void injectFactory(RecommendedFirstSessionActivity instance,
      OnboardingTracker trackFirstSessionAssessmentUseCase) {
    // A direct field write, so the field must stay non-private; a null tracker is stored
    // unchecked.
    instance.trackFirstSessionAssessmentUseCase = trackFirstSessionAssessmentUseCase;
  }
}
