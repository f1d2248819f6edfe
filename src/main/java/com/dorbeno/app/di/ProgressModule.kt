/*
 * Builds the progress-screen chain. provideActivityCalendarUseCase and provideMetricUseCase
 * produce two of the seven inputs that provideProgressUseCase bundles into ProgressUseCaseImpl.
 * The other inputs come from outside this class, and the MetricsUseCase and StepsCalculator types
 * match what FitStepsModule provides.
 */
package com.dorbeno.app.di

import com.dorbeno.app.manager.repository.DailyActivityRepository
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.usecase.ActivityCalendarUseCaseImpl
import com.dorbeno.app.usecase.ActivityHistorySummaryUseCase
import com.dorbeno.app.usecase.CardOffersUseCase
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.usecase.MetricUseCaseImpl
import com.dorbeno.app.usecase.MetricsUseCase
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.view.main.progress.ProgressDataSource
import com.dorbeno.app.view.main.progress.ProgressUseCaseImpl

class ProgressModule {

    fun provideActivityCalendarUseCase(): ActivityHistorySummaryUseCase =
        ActivityCalendarUseCaseImpl()

    /**
     * The LevelGraphUseCase made here is also an argument type of
     * FitStepsModule.provideFitStepsCalculationUseCase and
     * StepTrackingGoalModule.provideCalculatingStepTrackingGoalUseCase.
     */
    fun provideMetricUseCase(
        metricsRepository: MetricRepository,
    ): LevelGraphUseCase =
        MetricUseCaseImpl(metricsRepository)

    /**
     * Arguments are forwarded positionally in declaration order, so this list and
     * ProgressUseCaseImpl's constructor must change together.
     */
    fun provideProgressUseCase(
        activityCalendarUseCase: ActivityHistorySummaryUseCase,
        getUserUseCase: UserProvider,
        getCardOffersUseCase: CardOffersUseCase,
        dailyActivityRepository: DailyActivityRepository,
        stepTrackingUseCase: MetricsUseCase,
        metricUseCase: LevelGraphUseCase,
        fitStepsCalculatingStepsUseCase: com.dorbeno.app.usecase.fitsteps.StepsCalculator,
    ): ProgressDataSource =
        ProgressUseCaseImpl(
            activityCalendarUseCase, getUserUseCase, getCardOffersUseCase,
            dailyActivityRepository, stepTrackingUseCase, metricUseCase,
            fitStepsCalculatingStepsUseCase,
        )
}
