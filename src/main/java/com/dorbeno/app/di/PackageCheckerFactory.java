/*
 * Gives PackageChecker from SharedSingletonModule for a Context resolved at each get();
 * StepsAvailabilityFactory takes the checker as its only dependency.
 */
package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.PackageChecker;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageCheckerFactory implements Factory<PackageChecker> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<Context> contextProvider;

    public PackageCheckerFactory(SharedSingletonModule sharedSingletonModule, Provider<Context> contextProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageChecker get() {
        return providePackageChecker(sharedSingletonModule, contextProvider.get());
    }

    /**
     * The module method used is the local-storage one; its result is returned as the
     * PackageChecker after a null check.
     */
    public static PackageChecker providePackageChecker(SharedSingletonModule sharedSingletonModule, Context context) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideLocalStorageRepository(context));
    }
}
