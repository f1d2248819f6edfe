/*
 * Supplies a TodayTilesViewFactory from TodayModule.provideSuccessTileViewGroupUseCase, which
 * takes no arguments, so the module is the only field.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.today.TodayTilesViewFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayTilesViewFactoryFactory implements Factory<TodayTilesViewFactory> {
    private final TodayModule todayModule;

    public TodayTilesViewFactoryFactory(TodayModule todayModule) {
        this.todayModule = todayModule;
    }

    @Override
    public TodayTilesViewFactory get() {
        return provideTodayTilesViewFactory(todayModule);
    }

    /**
     * Callable without a factory instance when only the module is at hand; no result is cached.
     */
    public static TodayTilesViewFactory provideTodayTilesViewFactory(TodayModule todayModule) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideSuccessTileViewGroupUseCase());
    }
}
