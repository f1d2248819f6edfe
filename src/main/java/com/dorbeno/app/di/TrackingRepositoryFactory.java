/*
 * Builds TrackingRepository through AppModule from an AppTracker. The notification, onboarding,
 * enable-tracking, today-tiles and user-session factories here all take this repository type.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;

import app.tracking4.AppTracker;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackingRepositoryFactory implements Factory<TrackingRepository> {
    private final AppModule appModule;

    private final Provider<AppTracker> appTrackerProvider;

    public TrackingRepositoryFactory(AppModule appModule, Provider<AppTracker> appTrackerProvider) {
        this.appModule = appModule;
        this.appTrackerProvider = appTrackerProvider;
    }

    @Override
    public TrackingRepository get() {
        return provideTrackingRepository(appModule, appTrackerProvider.get());
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static TrackingRepository provideTrackingRepository(AppModule appModule, AppTracker appTracker) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTrackingRemoteRepository(appTracker));
    }
}
