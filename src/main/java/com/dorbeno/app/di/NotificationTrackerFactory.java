package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import app.analytics3.NotificationTracker;

/**
 * The notification tracker is built on the given tracking repository; a null result throws
 * NullPointerException.
 */
public final class NotificationTrackerFactory implements DependencyFactory {
    public static NotificationTracker provideNotificationTracker(AppModule appModule, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTrackingEventsUseCase(trackingRepository));
    }
}
