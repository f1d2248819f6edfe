package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.MetricRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The metric repository comes from the module alone; a null result throws NullPointerException.
 */
public final class MetricRepositoryFactory implements DependencyFactory {
    public static MetricRepository provideMetricRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideMetricRepository());
    }
}
