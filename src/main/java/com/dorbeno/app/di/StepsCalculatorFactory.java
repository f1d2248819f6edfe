/*
 * Supplies StepsCalculator from a no-argument FitStepsModule method; the steps observer, steps
 * state and progress data source factories take this calculator.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.fitsteps.StepsCalculator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class StepsCalculatorFactory implements Factory<StepsCalculator> {
    private final FitStepsModule fitStepsModule;

    public StepsCalculatorFactory(FitStepsModule fitStepsModule) {
        this.fitStepsModule = fitStepsModule;
    }

    @Override
    public StepsCalculator get() {
        return provideStepsCalculator(fitStepsModule);
    }

    /**
     * A null result throws NullPointerException.
     */
    public static StepsCalculator provideStepsCalculator(FitStepsModule fitStepsModule) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsCalculatingStepsUseCase());
    }
}
