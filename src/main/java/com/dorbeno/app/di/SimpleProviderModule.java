/*
 * Module that builds a new PerformanceMonitoringUseCaseImpl on each call and returns it as the
 * interface type.
 */
package com.dorbeno.app.di;

import performance.PerformanceMonitoringUseCase;
import performance.PerformanceMonitoringUseCaseImpl;

public final class SimpleProviderModule {
    public final PerformanceMonitoringUseCase providePerformanceMonitoringUseCase() {
        return new PerformanceMonitoringUseCaseImpl();
    }
}
