package com.dorbeno.app.di;

import com.dorbeno.app.usecase.DiseaseCheck;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Needs no input besides the module; a null result throws NullPointerException.
 */
public final class DiseaseCheckFactory implements DependencyFactory {
    public static DiseaseCheck provideDiseaseCheck(FitStepsModule fitStepsModule) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideTrackingDefaultUseCase());
    }
}
