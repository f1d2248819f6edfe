package com.dorbeno.app.di;

import com.dorbeno.app.usecase.fitsteps.StepsCalculator;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The calculator comes from the module alone; a null result throws NullPointerException.
 */
public final class StepsCalculatorFactory implements DependencyFactory {
    public static StepsCalculator provideStepsCalculator(FitStepsModule fitStepsModule) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsCalculatingStepsUseCase());
    }
}
