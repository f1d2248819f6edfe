/*
 * Produces a TodayTilesCache through AppModule from the TodayRepository that
 * TodayRepositoryFactory builds.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.today.TodayTilesCache;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TodayUseCaseFactory implements Factory<TodayTilesCache> {
    private final AppModule appModule;

    private final Provider<TodayRepository> todayRepositoryProvider;

    public TodayUseCaseFactory(AppModule appModule, Provider<TodayRepository> todayRepositoryProvider) {
        this.appModule = appModule;
        this.todayRepositoryProvider = todayRepositoryProvider;
    }

    @Override
    public TodayTilesCache get() {
        return provideTodayUseCase(appModule, todayRepositoryProvider.get());
    }

    /**
     * The static method returns the module's result typed as TodayTilesCache; a null return throws
     * NullPointerException.
     */
    public static TodayTilesCache provideTodayUseCase(AppModule appModule, TodayRepository todayRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTodayUseCase(todayRepository));
    }
}
