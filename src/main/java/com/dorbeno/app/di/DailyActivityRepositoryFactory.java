package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.DailyActivityRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The daily activity repository comes from the module alone; a null result throws
 * NullPointerException.
 */
public final class DailyActivityRepositoryFactory implements DependencyFactory {
    public static DailyActivityRepository provideDailyActivityRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideDailyActivityRepository());
    }
}
