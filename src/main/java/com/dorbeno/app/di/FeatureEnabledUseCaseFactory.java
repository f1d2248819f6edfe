package com.dorbeno.app.di;

import com.dorbeno.app.usecase.FeatureEnabledUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Uses the UseCaseModule singleton, so no module instance is passed in; a null result throws.
 */
public final class FeatureEnabledUseCaseFactory implements Factory<FeatureEnabledUseCase> {
    @Override
    public FeatureEnabledUseCase get() {
        return provideFeatureEnabledUseCase();
    }

    public static FeatureEnabledUseCase provideFeatureEnabledUseCase() {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDefaultUseCase());
    }
}
