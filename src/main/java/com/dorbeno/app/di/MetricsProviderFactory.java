package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.view.fitsteps.MetricsProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Progress metrics come from the steps repository through the module; a null provider throws
 * NullPointerException.
 */
public final class MetricsProviderFactory implements DependencyFactory {
    public static MetricsProvider provideMetricsProvider(FitStepsModule fitStepsModule, GoogleFitStepsRepository googleFitStepsRepository) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideStepGoalProgressCalculationUseCase(googleFitStepsRepository));
    }
}
