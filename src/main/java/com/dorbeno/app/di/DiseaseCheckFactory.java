/*
 * Supplies DiseaseCheck by calling a no-argument method of the FitStepsModule held since
 * construction, behind a non-null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.DiseaseCheck;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DiseaseCheckFactory implements Factory<DiseaseCheck> {
    private final FitStepsModule fitStepsModule;

    public DiseaseCheckFactory(FitStepsModule fitStepsModule) {
        this.fitStepsModule = fitStepsModule;
    }

    @Override
    public DiseaseCheck get() {
        // Every call goes to the module again; this factory caches nothing.
        return provideDiseaseCheck(fitStepsModule);
    }

    public static DiseaseCheck provideDiseaseCheck(FitStepsModule fitStepsModule) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideTrackingDefaultUseCase());
    }
}
