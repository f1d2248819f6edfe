package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;

import app.tracking4.AppTracker;
import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The AppModule instance is supplied by the caller; a null repository from it throws
 * NullPointerException.
 */
public final class TrackingRepositoryFactory implements DependencyFactory {
    public static TrackingRepository provideTrackingRepository(AppModule appModule, AppTracker appTracker) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTrackingRemoteRepository(appTracker));
    }
}
