package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.MetricsUseCase;
import com.dorbeno.app.usecase.UserProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * User provider, steps repository, preferences and environment repository are forwarded in that
 * order to provideStepTrackingUseCase; a null use case throws NullPointerException.
 */
public final class MetricsUseCaseFactory implements DependencyFactory {
    public static MetricsUseCase provideMetricsUseCase(FitStepsModule fitStepsModule, UserProvider userProvider, GoogleFitStepsRepository googleFitStepsRepository, UserPreferences userPreferences, EnvironmentRepository environmentRepository) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideStepTrackingUseCase(userProvider, googleFitStepsRepository, userPreferences, environmentRepository));
    }
}
