package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.PackageChecker;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The package checker is created from the given Context by provideLocalStorageRepository; a null
 * result throws NullPointerException.
 */
public final class PackageCheckerFactory implements DependencyFactory {
    public static PackageChecker providePackageChecker(SharedSingletonModule sharedSingletonModule, Context context) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideLocalStorageRepository(context));
    }
}
