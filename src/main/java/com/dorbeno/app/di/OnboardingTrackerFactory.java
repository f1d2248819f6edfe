/*
 * Creates OnboardingTracker through AppModule from the TrackingRepository. It shares that input
 * type with the notification tracker, enable-tracking, today-tiles and user-session factories.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.analytics3.OnboardingTracker;

public final class OnboardingTrackerFactory implements Factory<OnboardingTracker> {
    private final AppModule appModule;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    public OnboardingTrackerFactory(AppModule appModule, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.appModule = appModule;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    @Override
    public OnboardingTracker get() {
        return provideOnboardingTracker(appModule, trackingRepositoryProvider.get());
    }

    /**
     * The tracking repository is passed to the module unchanged; a null result throws
     * NullPointerException.
     */
    public static OnboardingTracker provideOnboardingTracker(AppModule appModule, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTrackingSyncUseCase(trackingRepository));
    }
}
