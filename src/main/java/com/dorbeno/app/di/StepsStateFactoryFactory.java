/*
 * Builds StepsStateFactory through FitStepsModule from a StepsCalculator and a LevelGraphUseCase,
 * the types StepsCalculatorFactory and LevelGraphUseCaseFactory produce. This class is a Dagger
 * factory for StepsStateFactory, not that factory itself.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.LevelGraphUseCase;
import com.dorbeno.app.usecase.fitsteps.StepsCalculator;
import com.dorbeno.app.usecase.fitsteps.StepsStateFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepsStateFactoryFactory implements Factory<StepsStateFactory> {
    private final FitStepsModule fitStepsModule;

    private final Provider<StepsCalculator> stepsCalculatorProvider;

    private final Provider<LevelGraphUseCase> levelGraphUseCaseProvider;

    public StepsStateFactoryFactory(FitStepsModule fitStepsModule, Provider<StepsCalculator> stepsCalculatorProvider, Provider<LevelGraphUseCase> levelGraphUseCaseProvider) {
        this.fitStepsModule = fitStepsModule;
        this.stepsCalculatorProvider = stepsCalculatorProvider;
        this.levelGraphUseCaseProvider = levelGraphUseCaseProvider;
    }

    @Override
    public StepsStateFactory get() {
        // The calculator is resolved before the level graph use case.
        return provideStepsStateFactory(fitStepsModule, stepsCalculatorProvider.get(), levelGraphUseCaseProvider.get());
    }

    /**
     * A null result throws NullPointerException.
     */
    public static StepsStateFactory provideStepsStateFactory(FitStepsModule fitStepsModule, StepsCalculator stepsCalculator, LevelGraphUseCase levelGraphUseCase) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsCalculationUseCase(stepsCalculator, levelGraphUseCase));
    }
}
