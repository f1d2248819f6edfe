/*
 * Builds TodayTilesEvents through TodayModule from a TrackSelectTileUseCase and the
 * TrackingRepository, the type TrackingRepositoryFactory yields.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.usecase.today.TodayTilesEvents;
import com.dorbeno.app.usecase.today.TrackSelectTileUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TodayTilesEventsFactory implements Factory<TodayTilesEvents> {
    private final TodayModule todayModule;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    private final Provider<TrackSelectTileUseCase> trackSelectTileUseCaseProvider;

    public TodayTilesEventsFactory(TodayModule todayModule, Provider<TrackingRepository> trackingRepositoryProvider, Provider<TrackSelectTileUseCase> trackSelectTileUseCaseProvider) {
        this.todayModule = todayModule;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
        this.trackSelectTileUseCaseProvider = trackSelectTileUseCaseProvider;
    }

    @Override
    public TodayTilesEvents get() {
        // The tracking repository provider runs before the tile selection provider; both are asked
        // again on each call.
        return provideTodayTilesEvents(todayModule, trackingRepositoryProvider.get(), trackSelectTileUseCaseProvider.get());
    }

    /**
     * The module method used is its tracking one; a null return throws NullPointerException
     * instead of reaching callers.
     */
    public static TodayTilesEvents provideTodayTilesEvents(TodayModule todayModule, TrackingRepository trackingRepository, TrackSelectTileUseCase trackSelectTileUseCase) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTrackingUseCase(trackingRepository, trackSelectTileUseCase));
    }
}
