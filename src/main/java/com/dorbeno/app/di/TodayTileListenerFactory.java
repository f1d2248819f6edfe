/*
 * Supplies a TodayTileListener by passing a TrackSelectTileUseCase to
 * TodayModule.provideTrackSelectTileLogUseCase. get() obtains the use case from its provider each
 * time and delegates to the static method, which checks the module's result for null.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.today.TodayTileListener;
import com.dorbeno.app.usecase.today.TrackSelectTileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayTileListenerFactory implements Factory<TodayTileListener> {
    private final TodayModule todayModule;

    private final Provider<TrackSelectTileUseCase> trackSelectTileUseCaseProvider;

    public TodayTileListenerFactory(TodayModule todayModule, Provider<TrackSelectTileUseCase> trackSelectTileUseCaseProvider) {
        this.todayModule = todayModule;
        this.trackSelectTileUseCaseProvider = trackSelectTileUseCaseProvider;
    }

    @Override
    public TodayTileListener get() {
        return provideTodayTileListener(todayModule, trackSelectTileUseCaseProvider.get());
    }

    /**
     * Static, so the module call can run with a use case the caller already holds, without going
     * through a provider.
     */
    public static TodayTileListener provideTodayTileListener(TodayModule todayModule, TrackSelectTileUseCase trackSelectTileUseCase) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTrackSelectTileLogUseCase(trackSelectTileUseCase));
    }
}
