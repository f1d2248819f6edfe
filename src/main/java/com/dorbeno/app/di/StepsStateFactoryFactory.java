package com.dorbeno.app.di;

import com.dorbeno.app.usecase.LevelGraphUseCase;
import com.dorbeno.app.usecase.fitsteps.StepsCalculator;
import com.dorbeno.app.usecase.fitsteps.StepsStateFactory;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The steps calculator and the level graph use case are forwarded in that order; a null result
 * throws NullPointerException.
 */
public final class StepsStateFactoryFactory implements DependencyFactory {
    public static StepsStateFactory provideStepsStateFactory(FitStepsModule fitStepsModule, StepsCalculator stepsCalculator, LevelGraphUseCase levelGraphUseCase) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsCalculationUseCase(stepsCalculator, levelGraphUseCase));
    }
}
