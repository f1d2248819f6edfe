package com.dorbeno.app.view.onboarding;

import app.analytics3.OnboardingTracker;

import dagger.MembersInjector;

public final class GeneratingDayOneMembersInjector implements MembersInjector<GeneratingDayOneActivity> {
  public static void injectFactory(GeneratingDayOneActivity instance,
      OnboardingTracker trackUseCase) {
    // A direct field write, so trackUseCase must stay non-private; null is stored unchecked.
    instance.trackUseCase = trackUseCase;
  }
}
