/*
 * Hands out PerformanceMonitoringUseCase from SimpleProviderModule. That module builds a new
 * PerformanceMonitoringUseCaseImpl per call, so each get() yields a separate instance.
 */
package com.dorbeno.app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import performance.PerformanceMonitoringUseCase;

public final class PerformanceMonitoringUseCaseFactory implements Factory<PerformanceMonitoringUseCase> {
    private final SimpleProviderModule simpleProviderModule;

    public PerformanceMonitoringUseCaseFactory(SimpleProviderModule simpleProviderModule) {
        this.simpleProviderModule = simpleProviderModule;
    }

    @Override
    public PerformanceMonitoringUseCase get() {
        return providePerformanceMonitoringUseCase(simpleProviderModule);
    }

    /**
     * The object is freshly constructed, so the null check is never tripped here.
     */
    public static PerformanceMonitoringUseCase providePerformanceMonitoringUseCase(SimpleProviderModule simpleProviderModule) {
        return Preconditions.checkNotNullFromProvides(simpleProviderModule.providePerformanceMonitoringUseCase());
    }
}
