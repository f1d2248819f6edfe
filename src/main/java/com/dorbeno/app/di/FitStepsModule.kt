/*
 * Builds the step-tracking objects through interface-typed factory methods, each of which makes
 * its result only from the arguments passed in. Some outputs feed others. The StepsCalculator from
 * provideFitStepsCalculatingStepsUseCase goes into provideFitStepsCalculationUseCase, and the
 * StepGoalSetter from provideFitStepsSetGoalUseCase goes into provideSetStepTrackingGoalUseCase.
 * GoogleFitStepsRepository and UserPreferences are taken by several methods, so the caller decides
 * whether those instances are shared. The module itself holds no state between calls.
 */
package com.dorbeno.app.di

import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.manager.repository.PackageChecker
import com.dorbeno.app.usecase.CopdDiseaseCheck
import com.dorbeno.app.usecase.DiseaseCheck
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.usecase.MetricsUseCase
import com.dorbeno.app.usecase.StepTrackingUseCaseImpl
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.usecase.fitsteps.FitStepsSetGoalUseCaseImpl
import com.dorbeno.app.usecase.fitsteps.GoogleFitAvailabilityChecker
import com.dorbeno.app.usecase.fitsteps.SetStepTrackingGoalUseCaseImpl
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter
import com.dorbeno.app.usecase.fitsteps.StepsAvailability
import com.dorbeno.app.usecase.fitsteps.StepsCalculator
import com.dorbeno.app.usecase.fitsteps.StepsGoalObserver
import com.dorbeno.app.usecase.fitsteps.StepsStateFactory
import com.dorbeno.app.view.fitsteps.MetricsProvider
import com.dorbeno.app.view.fitsteps.StepGoalProgressCalculationUseCaseImpl

class FitStepsModule {

    /**
     * StepsAvailability is served by GoogleFitAvailabilityChecker, which is handed only the
     * PackageChecker.
     */
    fun provideFitStepsPackageUseCase(
        contextPackageManagerSource: PackageChecker,
    ): StepsAvailability = GoogleFitAvailabilityChecker(contextPackageManagerSource)

    /**
     * Takes no inputs, and the DiseaseCheck it hands out is always a CopdDiseaseCheck.
     */
    fun provideTrackingDefaultUseCase(): DiseaseCheck = CopdDiseaseCheck()

    /**
     * Needs a StepsCalculator, which provideFitStepsCalculatingStepsUseCase in this class returns.
     * It also needs a LevelGraphUseCase, the type that ProgressModule.provideMetricUseCase
     * returns.
     */
    fun provideFitStepsCalculationUseCase(
        fitStepsCalculatingStepsUseCase: StepsCalculator,
        metricUseCase: LevelGraphUseCase,
    ): StepsStateFactory =
        com.dorbeno.app.usecase.fitsteps.FitStepsProgressUseCase(
            fitStepsCalculatingStepsUseCase,
            metricUseCase,
        )

    /**
     * The same StepsCalculator type is also an argument to ProgressModule.provideProgressUseCase
     * and StepTrackingGoalModule.provideCalculatingStepTrackingGoalUseCase.
     */
    fun provideFitStepsCalculatingStepsUseCase(): StepsCalculator = com.dorbeno.app.usecase.fitsteps.FitStepsCalculator()

    /**
     * The resulting StepGoalSetter is the first argument of provideSetStepTrackingGoalUseCase, so
     * it has to be built before that one.
     */
    fun provideFitStepsSetGoalUseCase(
        userUpdateUseCase: UserSessionManager,
        apiRepository: ApiRepository,
        sharedPreferencesRepository: UserPreferences,
    ): StepGoalSetter =
        FitStepsSetGoalUseCaseImpl(userUpdateUseCase, apiRepository, sharedPreferencesRepository)

    /**
     * Needs the StepGoalSetter from provideFitStepsSetGoalUseCase plus a UserProvider, a
     * GoogleFitStepsRepository and UserPreferences, all passed on positionally in the same order.
     */
    fun provideSetStepTrackingGoalUseCase(
        fitStepsSetGoalUseCase: StepGoalSetter,
        getUserUseCase: UserProvider,
        googleFitRepository: GoogleFitStepsRepository,
        sharedPreferencesRepository: UserPreferences,
    ): StepsGoalObserver =
        SetStepTrackingGoalUseCaseImpl(
            fitStepsSetGoalUseCase,
            getUserUseCase,
            googleFitRepository,
            sharedPreferencesRepository,
        )

    /**
     * Takes only the GoogleFitStepsRepository, unlike the providers before and after it, which
     * also take UserPreferences.
     */
    fun provideStepGoalProgressCalculationUseCase(
        googleFitRepository: GoogleFitStepsRepository,
    ): MetricsProvider =
        StepGoalProgressCalculationUseCaseImpl(googleFitRepository)

    /**
     * Yields the MetricsUseCase type that ProgressModule.provideProgressUseCase takes as its
     * stepTrackingUseCase argument. EnvironmentRepository is requested by no other provider in
     * this module.
     */
    fun provideStepTrackingUseCase(
        getUserUseCase: UserProvider,
        googleFitRepository: GoogleFitStepsRepository,
        sharedPreferencesRepository: UserPreferences,
        environmentRepository: EnvironmentRepository,
    ): MetricsUseCase =
        StepTrackingUseCaseImpl(
            getUserUseCase,
            googleFitRepository,
            sharedPreferencesRepository,
            environmentRepository,
        )
}
