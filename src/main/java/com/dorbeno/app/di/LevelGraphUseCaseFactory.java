/*
 * Produces LevelGraphUseCase through ProgressModule from a MetricRepository, the type
 * MetricRepositoryFactory hands out. The steps observer, steps state and progress data source
 * factories all take this use case.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.usecase.LevelGraphUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LevelGraphUseCaseFactory implements Factory<LevelGraphUseCase> {
    private final ProgressModule progressModule;

    private final Provider<MetricRepository> metricRepositoryProvider;

    public LevelGraphUseCaseFactory(ProgressModule progressModule, Provider<MetricRepository> metricRepositoryProvider) {
        this.progressModule = progressModule;
        this.metricRepositoryProvider = metricRepositoryProvider;
    }

    @Override
    public LevelGraphUseCase get() {
        return provideLevelGraphUseCase(progressModule, metricRepositoryProvider.get());
    }

    /**
     * Static route shared with get(), so both paths apply the same null check.
     */
    public static LevelGraphUseCase provideLevelGraphUseCase(ProgressModule progressModule, MetricRepository metricRepository) {
        return Preconditions.checkNotNullFromProvides(progressModule.provideMetricUseCase(metricRepository));
    }
}
