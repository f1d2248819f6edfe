/*
 * Supplies a TodayScreenListener by handing a TrackSelectTileUseCase to
 * TodayModule.provideTrackSelectTileOpenUseCase. get() resolves the use case from its provider on
 * each call, then the static method makes the module call and rejects a null result.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.today.TodayScreenListener;
import com.dorbeno.app.usecase.today.TrackSelectTileUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayScreenListenerFactory implements Factory<TodayScreenListener> {
    private final TodayModule todayModule;

    /**
     * Not touched in the constructor; the use case is fetched only inside get(), so it need not
     * exist when the factory is built.
     */
    private final Provider<TrackSelectTileUseCase> trackSelectTileUseCaseProvider;

    public TodayScreenListenerFactory(TodayModule todayModule, Provider<TrackSelectTileUseCase> trackSelectTileUseCaseProvider) {
        this.todayModule = todayModule;
        this.trackSelectTileUseCaseProvider = trackSelectTileUseCaseProvider;
    }

    @Override
    public TodayScreenListener get() {
        return provideTodayScreenListener(todayModule, trackSelectTileUseCaseProvider.get());
    }

    public static TodayScreenListener provideTodayScreenListener(TodayModule todayModule, TrackSelectTileUseCase trackSelectTileUseCase) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTrackSelectTileOpenUseCase(trackSelectTileUseCase));
    }
}
