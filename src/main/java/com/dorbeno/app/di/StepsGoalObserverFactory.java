package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter;
import com.dorbeno.app.usecase.fitsteps.StepsGoalObserver;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The goal observer combines the goal setter, user provider, steps repository and preferences,
 * passed in that order; a null result throws NullPointerException.
 */
public final class StepsGoalObserverFactory implements DependencyFactory {
    public static StepsGoalObserver provideStepsGoalObserver(FitStepsModule fitStepsModule, StepGoalSetter stepGoalSetter, UserProvider userProvider, GoogleFitStepsRepository googleFitStepsRepository, UserPreferences userPreferences) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideSetStepTrackingGoalUseCase(stepGoalSetter, userProvider, googleFitStepsRepository, userPreferences));
    }
}
