package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.LevelGraphUseCase;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.usecase.fitsteps.FitStepsStateObserver;
import com.dorbeno.app.usecase.fitsteps.StepsCalculator;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Built by StepTrackingGoalModule from the user provider, level graph, calculator and steps
 * repository, forwarded in that order, so keep them aligned with the module method. A null
 * observer throws NullPointerException.
 */
public final class FitStepsStateObserverFactory implements DependencyFactory {
    public static FitStepsStateObserver provideFitStepsStateObserver(StepTrackingGoalModule stepTrackingGoalModule, UserProvider userProvider, LevelGraphUseCase levelGraphUseCase, StepsCalculator stepsCalculator, GoogleFitStepsRepository googleFitStepsRepository) {
        return Preconditions.checkNotNullFromProvides(stepTrackingGoalModule.provideCalculatingStepTrackingGoalUseCase(userProvider, levelGraphUseCase, stepsCalculator, googleFitStepsRepository));
    }
}
