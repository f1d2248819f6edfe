package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.today.TodayTilesCache;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Returns a TodayTilesCache built on the repository; a null from AppModule throws
 * NullPointerException.
 */
public final class TodayUseCaseFactory implements DependencyFactory {
    public static TodayTilesCache provideTodayUseCase(AppModule appModule, TodayRepository todayRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTodayUseCase(todayRepository));
    }
}
