/*
 * Builds ProgressDataSource through ProgressModule from seven collaborators: the activity history
 * summary use case, user provider, card offers use case, daily activity repository, metrics use
 * case, level graph use case and steps calculator. Five of these are types built by other
 * factories in this package: ActivityHistorySummaryUseCaseFactory, DailyActivityRepositoryFactory,
 * MetricsUseCaseFactory, LevelGraphUseCaseFactory and StepsCalculatorFactory. One get() can
 * therefore fan out into several module calls. The factory keeps the module and the seven
 * providers, and builds nothing until get() runs.
 */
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
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgressDataSourceFactory implements Factory<ProgressDataSource> {
    private final ProgressModule progressModule;

    private final Provider<ActivityHistorySummaryUseCase> activityHistorySummaryUseCaseProvider;

    private final Provider<UserProvider> userProviderProvider;

    private final Provider<CardOffersUseCase> cardOffersUseCaseProvider;

    private final Provider<DailyActivityRepository> dailyActivityRepositoryProvider;

    private final Provider<MetricsUseCase> metricsUseCaseProvider;

    private final Provider<LevelGraphUseCase> levelGraphUseCaseProvider;

    private final Provider<StepsCalculator> stepsCalculatorProvider;

    /**
     * Each argument is only stored here and no provider is called, so constructing the factory
     * cannot fail because a dependency is missing.
     */
    public ProgressDataSourceFactory(ProgressModule progressModule, Provider<ActivityHistorySummaryUseCase> activityHistorySummaryUseCaseProvider, Provider<UserProvider> userProviderProvider, Provider<CardOffersUseCase> cardOffersUseCaseProvider, Provider<DailyActivityRepository> dailyActivityRepositoryProvider, Provider<MetricsUseCase> metricsUseCaseProvider, Provider<LevelGraphUseCase> levelGraphUseCaseProvider, Provider<StepsCalculator> stepsCalculatorProvider) {
        this.progressModule = progressModule;
        this.activityHistorySummaryUseCaseProvider = activityHistorySummaryUseCaseProvider;
        this.userProviderProvider = userProviderProvider;
        this.cardOffersUseCaseProvider = cardOffersUseCaseProvider;
        this.dailyActivityRepositoryProvider = dailyActivityRepositoryProvider;
        this.metricsUseCaseProvider = metricsUseCaseProvider;
        this.levelGraphUseCaseProvider = levelGraphUseCaseProvider;
        this.stepsCalculatorProvider = stepsCalculatorProvider;
    }

    @Override
    public ProgressDataSource get() {
        // Arguments evaluate left to right, so the providers run in parameter order, history
        // summary first and steps calculator last. An exception from any one prevents the later
        // ones and the module call.
        return provideProgressDataSource(progressModule, activityHistorySummaryUseCaseProvider.get(), userProviderProvider.get(), cardOffersUseCaseProvider.get(), dailyActivityRepositoryProvider.get(), metricsUseCaseProvider.get(), levelGraphUseCaseProvider.get(), stepsCalculatorProvider.get());
    }

    /**
     * The seven resolved values go to the module in the same order; a null return raises
     * NullPointerException instead of reaching callers.
     */
    public static ProgressDataSource provideProgressDataSource(ProgressModule progressModule, ActivityHistorySummaryUseCase activityHistorySummaryUseCase, UserProvider userProvider, CardOffersUseCase cardOffersUseCase, DailyActivityRepository dailyActivityRepository, MetricsUseCase metricsUseCase, LevelGraphUseCase levelGraphUseCase, StepsCalculator stepsCalculator) {
        return Preconditions.checkNotNullFromProvides(progressModule.provideProgressUseCase(activityHistorySummaryUseCase, userProvider, cardOffersUseCase, dailyActivityRepository, metricsUseCase, levelGraphUseCase, stepsCalculator));
    }
}
