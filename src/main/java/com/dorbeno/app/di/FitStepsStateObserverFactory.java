/*
 * Builds FitStepsStateObserver through StepTrackingGoalModule from four inputs: the user provider,
 * the level graph use case, the steps calculator and the steps repository. LevelGraphUseCase is
 * the type LevelGraphUseCaseFactory makes, and StepsCalculator is the type StepsCalculatorFactory
 * makes. One get() may therefore pull in those chains as well. Between calls, nothing is stored
 * beyond the module and the four providers.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.LevelGraphUseCase;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.usecase.fitsteps.FitStepsStateObserver;
import com.dorbeno.app.usecase.fitsteps.StepsCalculator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FitStepsStateObserverFactory implements Factory<FitStepsStateObserver> {
    private final StepTrackingGoalModule stepTrackingGoalModule;

    private final Provider<UserProvider> userProviderProvider;

    private final Provider<LevelGraphUseCase> levelGraphUseCaseProvider;

    private final Provider<StepsCalculator> stepsCalculatorProvider;

    private final Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider;

    public FitStepsStateObserverFactory(StepTrackingGoalModule stepTrackingGoalModule, Provider<UserProvider> userProviderProvider, Provider<LevelGraphUseCase> levelGraphUseCaseProvider, Provider<StepsCalculator> stepsCalculatorProvider, Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider) {
        this.stepTrackingGoalModule = stepTrackingGoalModule;
        this.userProviderProvider = userProviderProvider;
        this.levelGraphUseCaseProvider = levelGraphUseCaseProvider;
        this.stepsCalculatorProvider = stepsCalculatorProvider;
        this.googleFitStepsRepositoryProvider = googleFitStepsRepositoryProvider;
    }

    @Override
    public FitStepsStateObserver get() {
        // Providers are resolved left to right, in the order of the module method's parameters;
        // the first one to throw aborts the build.
        return provideFitStepsStateObserver(stepTrackingGoalModule, userProviderProvider.get(), levelGraphUseCaseProvider.get(), stepsCalculatorProvider.get(), googleFitStepsRepositoryProvider.get());
    }

    /**
     * Static entry point that takes already resolved inputs. The module's result must pass
     * Dagger's non-null check before it is returned.
     */
    public static FitStepsStateObserver provideFitStepsStateObserver(StepTrackingGoalModule stepTrackingGoalModule, UserProvider userProvider, LevelGraphUseCase levelGraphUseCase, StepsCalculator stepsCalculator, GoogleFitStepsRepository googleFitStepsRepository) {
        return Preconditions.checkNotNullFromProvides(stepTrackingGoalModule.provideCalculatingStepTrackingGoalUseCase(userProvider, levelGraphUseCase, stepsCalculator, googleFitStepsRepository));
    }
}
