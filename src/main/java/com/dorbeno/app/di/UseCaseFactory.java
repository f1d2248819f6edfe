package com.dorbeno.app.di;

import com.dorbeno.app.usecase.ProgressRangeLoader;

import dagger.internal.Preconditions;

public final class UseCaseFactory implements ff.a_2 {
    public static ProgressRangeLoader provideUseCase(TrainingModule trainingModule) {
        // A null result from the training module throws here instead of being passed on.
        return Preconditions.checkNotNullFromProvides(trainingModule.provideEduLinearTrainingUseCase());
    }
}
