package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import app.analytics3.OnboardingTracker;

/**
 * The onboarding tracker is built on the given tracking repository; a null result throws
 * NullPointerException.
 */
public final class OnboardingTrackerFactory implements DependencyFactory {
    public static OnboardingTracker provideOnboardingTracker(AppModule appModule, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTrackingSyncUseCase(trackingRepository));
    }
}
