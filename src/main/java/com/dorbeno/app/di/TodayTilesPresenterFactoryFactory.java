/*
 * Supplies TodayTilesPresenterFactory from a no-argument TodayModule method;
 * TodayStateLoaderFactory takes the result as its first input.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.today.TodayTilesPresenterFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TodayTilesPresenterFactoryFactory implements Factory<TodayTilesPresenterFactory> {
    private final TodayModule todayModule;

    public TodayTilesPresenterFactoryFactory(TodayModule todayModule) {
        this.todayModule = todayModule;
    }

    @Override
    public TodayTilesPresenterFactory get() {
        return provideTodayTilesPresenterFactory(todayModule);
    }

    /**
     * The value is returned after Dagger's non-null check.
     */
    public static TodayTilesPresenterFactory provideTodayTilesPresenterFactory(TodayModule todayModule) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideBigTileViewGroupUseCase());
    }
}
