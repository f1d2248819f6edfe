package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.usecase.today.TodayTilesEvents;
import com.dorbeno.app.usecase.today.TrackSelectTileUseCase;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The tile events combine the tracking repository and the tile-selection tracker, in that order; a
 * null result throws NullPointerException.
 */
public final class TodayTilesEventsFactory implements DependencyFactory {
    public static TodayTilesEvents provideTodayTilesEvents(TodayModule todayModule, TrackingRepository trackingRepository, TrackSelectTileUseCase trackSelectTileUseCase) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTrackingUseCase(trackingRepository, trackSelectTileUseCase));
    }
}
