/*
 * Dagger factory returning the ProgressRangeLoader built by TrainingModule's
 * provideEduLinearTrainingUseCase. That method takes no inputs, so the factory holds only the
 * module.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.ProgressRangeLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseFactory implements Factory<ProgressRangeLoader> {
    private final TrainingModule trainingModule;

    public UseCaseFactory(TrainingModule trainingModule) {
        this.trainingModule = trainingModule;
    }

    @Override
    public ProgressRangeLoader get() {
        return provideUseCase(trainingModule);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null.
     */
    public static ProgressRangeLoader provideUseCase(TrainingModule trainingModule) {
        return Preconditions.checkNotNullFromProvides(trainingModule.provideEduLinearTrainingUseCase());
    }
}
