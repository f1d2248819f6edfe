package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.PackageChecker;
import com.dorbeno.app.usecase.fitsteps.StepsAvailability;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Exposes the result of provideFitStepsPackageUseCase as StepsAvailability; a null result throws
 * NullPointerException.
 */
public final class StepsAvailabilityFactory implements DependencyFactory {
    public static StepsAvailability provideStepsAvailability(FitStepsModule fitStepsModule, PackageChecker packageChecker) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsPackageUseCase(packageChecker));
    }
}
