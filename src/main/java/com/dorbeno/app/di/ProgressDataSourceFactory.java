package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.usecase.ActivityHistorySummaryUseCase;
import com.dorbeno.app.usecase.CardOffersUseCase;
import com.dorbeno.app.usecase.LevelGraphUseCase;
import com.dorbeno.app.usecase.MetricsUseCase;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.usecase.fitsteps.StepsCalculator;
import com.dorbeno.app.view.main.progress.ProgressDataSource;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Seven dependencies are forwarded to provideProgressUseCase in the order they appear here, so
 * keep both lists aligned when one is added or removed. A null data source throws
 * NullPointerException instead of entering the graph.
 */
public final class ProgressDataSourceFactory implements DependencyFactory {
    public static ProgressDataSource provideProgressDataSource(ProgressModule progressModule, ActivityHistorySummaryUseCase activityHistorySummaryUseCase, UserProvider userProvider, CardOffersUseCase cardOffersUseCase, DailyActivityRepository dailyActivityRepository, MetricsUseCase metricsUseCase, LevelGraphUseCase levelGraphUseCase, StepsCalculator stepsCalculator) {
        return Preconditions.checkNotNullFromProvides(progressModule.provideProgressUseCase(activityHistorySummaryUseCase, userProvider, cardOffersUseCase, dailyActivityRepository, metricsUseCase, levelGraphUseCase, stepsCalculator));
    }
}
