/*
 * Supplies a TodayViewListener by passing a TrackingRepository to
 * TodayModule.provideTrackingStatusUseCase. get() resolves the repository from its provider, then
 * the static method runs the module call and the null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.usecase.today.TodayViewListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayViewListenerFactory implements Factory<TodayViewListener> {
    private final TodayModule todayModule;

    /**
     * Only read inside get().
     */
    private final Provider<TrackingRepository> trackingRepositoryProvider;

    public TodayViewListenerFactory(TodayModule todayModule, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.todayModule = todayModule;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    @Override
    public TodayViewListener get() {
        // Both the repository lookup and the module call happen anew on every call.
        return provideTodayViewListener(todayModule, trackingRepositoryProvider.get());
    }

    public static TodayViewListener provideTodayViewListener(TodayModule todayModule, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTrackingStatusUseCase(trackingRepository));
    }
}
