/*
 * Supplies a TodayTilesBinder from TodayModule.provideHorizontalCarouselTileViewGroupUseCase,
 * which takes no arguments, so the module is all this factory keeps.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.today.TodayTilesBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayTilesBinderFactory implements Factory<TodayTilesBinder> {
    private final TodayModule todayModule;

    public TodayTilesBinderFactory(TodayModule todayModule) {
        this.todayModule = todayModule;
    }

    @Override
    public TodayTilesBinder get() {
        // Each call reaches the module again; no binder is cached here.
        return provideTodayTilesBinder(todayModule);
    }

    public static TodayTilesBinder provideTodayTilesBinder(TodayModule todayModule) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideHorizontalCarouselTileViewGroupUseCase());
    }
}
