package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.usecase.LevelGraphUseCase;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The level graph use case is built on the metric repository; a null result throws
 * NullPointerException.
 */
public final class LevelGraphUseCaseFactory implements DependencyFactory {
    public static LevelGraphUseCase provideLevelGraphUseCase(ProgressModule progressModule, MetricRepository metricRepository) {
        return Preconditions.checkNotNullFromProvides(progressModule.provideMetricUseCase(metricRepository));
    }
}
