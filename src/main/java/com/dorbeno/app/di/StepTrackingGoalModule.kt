/*
 * Builds the FitStepsStateObserver by handing a UserProvider, a LevelGraphUseCase, a
 * StepsCalculator and a GoogleFitStepsRepository to CalculatingStepTrackingGoalUseCaseImpl, in
 * that order. The LevelGraphUseCase and StepsCalculator types match those returned by
 * ProgressModule.provideMetricUseCase and FitStepsModule.provideFitStepsCalculatingStepsUseCase.
 */
package com.dorbeno.app.di

import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.usecase.fitsteps.CalculatingStepTrackingGoalUseCaseImpl
import com.dorbeno.app.usecase.fitsteps.FitStepsStateObserver
import com.dorbeno.app.usecase.fitsteps.StepsCalculator

class StepTrackingGoalModule {

    fun provideCalculatingStepTrackingGoalUseCase(
        getUserUseCase: UserProvider,
        metricUseCase: LevelGraphUseCase,
        fitStepsCalculatingStepsUseCase: StepsCalculator,
        googleFitRepository: GoogleFitStepsRepository
    ): FitStepsStateObserver =
        CalculatingStepTrackingGoalUseCaseImpl(
            getUserUseCase,
            metricUseCase,
            fitStepsCalculatingStepsUseCase,
            googleFitRepository
        )
}
