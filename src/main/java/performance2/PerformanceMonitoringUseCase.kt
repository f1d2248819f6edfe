package performance2

/**
 * The performance traces under the package the screens import them from.
 */
typealias PerformanceMonitoringUseCase = performance.PerformanceMonitoringUseCase
