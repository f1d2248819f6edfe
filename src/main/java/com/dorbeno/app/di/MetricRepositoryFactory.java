/*
 * Gives the MetricRepository from SharedSingletonModule with no arguments besides the module;
 * LevelGraphUseCaseFactory builds on this type.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.MetricRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MetricRepositoryFactory implements Factory<MetricRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    public MetricRepositoryFactory(SharedSingletonModule sharedSingletonModule) {
        this.sharedSingletonModule = sharedSingletonModule;
    }

    @Override
    public MetricRepository get() {
        return provideMetricRepository(sharedSingletonModule);
    }

    /**
     * Static form of get(); a null from the module is reported as NullPointerException.
     */
    public static MetricRepository provideMetricRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideMetricRepository());
    }
}
