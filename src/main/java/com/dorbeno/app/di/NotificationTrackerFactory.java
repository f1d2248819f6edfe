/*
 * Produces NotificationTracker from app.analytics3 through AppModule, given a TrackingRepository,
 * the type TrackingRepositoryFactory yields.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.analytics3.NotificationTracker;

public final class NotificationTrackerFactory implements Factory<NotificationTracker> {
    private final AppModule appModule;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    public NotificationTrackerFactory(AppModule appModule, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.appModule = appModule;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    @Override
    public NotificationTracker get() {
        // The tracking repository provider is asked on every call; this factory keeps no tracker
        // between calls.
        return provideNotificationTracker(appModule, trackingRepositoryProvider.get());
    }

    /**
     * A null from the module raises NullPointerException.
     */
    public static NotificationTracker provideNotificationTracker(AppModule appModule, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTrackingEventsUseCase(trackingRepository));
    }
}
