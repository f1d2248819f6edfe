/*
 * Supplies a TodayGroupViewFactory from TodayModule.provideNoEnrollmentTileViewGroupUseCase, which
 * needs no other dependencies, so the module is the only state here.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.today.TodayGroupViewFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class TodayGroupViewFactoryFactory implements Factory<TodayGroupViewFactory> {
    private final TodayModule todayModule;

    public TodayGroupViewFactoryFactory(TodayModule todayModule) {
        this.todayModule = todayModule;
    }

    @Override
    public TodayGroupViewFactory get() {
        // Asks the module anew on every call; this factory stores no result.
        return provideTodayGroupViewFactory(todayModule);
    }

    public static TodayGroupViewFactory provideTodayGroupViewFactory(TodayModule todayModule) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideNoEnrollmentTileViewGroupUseCase());
    }
}
