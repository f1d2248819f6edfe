package com.dorbeno.app.di;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import performance.PerformanceMonitoringUseCase;

/**
 * SimpleProviderModule always returns a new instance, so this null check never fails.
 */
public final class PerformanceMonitoringUseCaseFactory implements DependencyFactory {
    public static PerformanceMonitoringUseCase providePerformanceMonitoringUseCase(SimpleProviderModule simpleProviderModule) {
        return Preconditions.checkNotNullFromProvides(simpleProviderModule.providePerformanceMonitoringUseCase());
    }
}
