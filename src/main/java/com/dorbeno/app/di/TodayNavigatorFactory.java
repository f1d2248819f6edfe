/*
 * Supplies a TodayNavigator by passing a TrackingRepository to
 * TodayModule.provideTrackingSelectUseCase. get() resolves the repository from its provider, and
 * the static method performs the module call and the null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.usecase.today.TodayNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayNavigatorFactory implements Factory<TodayNavigator> {
    private final TodayModule todayModule;

    /**
     * Asked for a repository only when get() runs, not at construction.
     */
    private final Provider<TrackingRepository> trackingRepositoryProvider;

    public TodayNavigatorFactory(TodayModule todayModule, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.todayModule = todayModule;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    @Override
    public TodayNavigator get() {
        return provideTodayNavigator(todayModule, trackingRepositoryProvider.get());
    }

    /**
     * Usable on its own when the caller already has the module and the repository.
     */
    public static TodayNavigator provideTodayNavigator(TodayModule todayModule, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTrackingSelectUseCase(trackingRepository));
    }
}
