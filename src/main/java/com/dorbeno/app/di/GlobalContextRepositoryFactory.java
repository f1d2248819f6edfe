package com.dorbeno.app.di;

import com.dorbeno.app.manager.GlobalContextRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Needs no input besides the module; a null repository throws NullPointerException.
 */
public final class GlobalContextRepositoryFactory implements DependencyFactory {
    public static GlobalContextRepository provideGlobalContextRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideGlobalContextRepository());
    }
}
