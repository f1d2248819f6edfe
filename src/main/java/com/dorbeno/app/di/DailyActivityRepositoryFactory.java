/*
 * Hands out the DailyActivityRepository from SharedSingletonModule with no further inputs;
 * ProgressDataSourceFactory takes this type.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.DailyActivityRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DailyActivityRepositoryFactory implements Factory<DailyActivityRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    public DailyActivityRepositoryFactory(SharedSingletonModule sharedSingletonModule) {
        this.sharedSingletonModule = sharedSingletonModule;
    }

    @Override
    public DailyActivityRepository get() {
        return provideDailyActivityRepository(sharedSingletonModule);
    }

    /**
     * Static form of get(); the module result must be non-null or NullPointerException is thrown.
     */
    public static DailyActivityRepository provideDailyActivityRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideDailyActivityRepository());
    }
}
