/*
 * Supplies a TodayTilesRenderer by handing a TrackingRepository to
 * TodayModule.provideTrackingFlagUseCase. get() resolves the repository from its provider and
 * passes it, with the module, to the static method, which rejects a null result.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.usecase.today.TodayTilesRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayTilesRendererFactory implements Factory<TodayTilesRenderer> {
    private final TodayModule todayModule;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    public TodayTilesRendererFactory(TodayModule todayModule, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.todayModule = todayModule;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    @Override
    public TodayTilesRenderer get() {
        // The repository is requested on each call, so this factory holds neither it nor the
        // renderer between calls.
        return provideTodayTilesRenderer(todayModule, trackingRepositoryProvider.get());
    }

    public static TodayTilesRenderer provideTodayTilesRenderer(TodayModule todayModule, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTrackingFlagUseCase(trackingRepository));
    }
}
