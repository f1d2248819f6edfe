/*
 * Produces StepsAvailability through FitStepsModule from a PackageChecker, the type
 * PackageCheckerFactory builds from a Context.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.PackageChecker;
import com.dorbeno.app.usecase.fitsteps.StepsAvailability;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepsAvailabilityFactory implements Factory<StepsAvailability> {
    private final FitStepsModule fitStepsModule;

    private final Provider<PackageChecker> packageCheckerProvider;

    public StepsAvailabilityFactory(FitStepsModule fitStepsModule, Provider<PackageChecker> packageCheckerProvider) {
        this.fitStepsModule = fitStepsModule;
        this.packageCheckerProvider = packageCheckerProvider;
    }

    @Override
    public StepsAvailability get() {
        // The checker is fetched on every call, so no availability object is kept here.
        return provideStepsAvailability(fitStepsModule, packageCheckerProvider.get());
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static StepsAvailability provideStepsAvailability(FitStepsModule fitStepsModule, PackageChecker packageChecker) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsPackageUseCase(packageChecker));
    }
}
