/*
 * Builds the fit-steps MetricsProvider through FitStepsModule from the steps repository resolved
 * on each get(); the module method takes no other input.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.view.fitsteps.MetricsProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds only the module and one provider; the repository is not touched until get() runs.
 */
public final class MetricsProviderFactory implements Factory<MetricsProvider> {
    private final FitStepsModule fitStepsModule;

    private final Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider;

    public MetricsProviderFactory(FitStepsModule fitStepsModule, Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider) {
        this.fitStepsModule = fitStepsModule;
        this.googleFitStepsRepositoryProvider = googleFitStepsRepositoryProvider;
    }

    @Override
    public MetricsProvider get() {
        return provideMetricsProvider(fitStepsModule, googleFitStepsRepositoryProvider.get());
    }

    /**
     * A null result throws NullPointerException.
     */
    public static MetricsProvider provideMetricsProvider(FitStepsModule fitStepsModule, GoogleFitStepsRepository googleFitStepsRepository) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideStepGoalProgressCalculationUseCase(googleFitStepsRepository));
    }
}
