package com.dorbeno.app.di;

import com.dorbeno.app.usecase.today.TodayTilesPresenterFactory;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The presenter factory is built by TodayModule with no inputs; a null result throws
 * NullPointerException.
 */
public final class TodayTilesPresenterFactoryFactory implements DependencyFactory {
    public static TodayTilesPresenterFactory provideTodayTilesPresenterFactory(TodayModule todayModule) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideBigTileViewGroupUseCase());
    }
}
