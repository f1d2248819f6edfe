package performance

/**
 * Performance traces of the app's start, the sign-in and the first load of Today.
 */
interface PerformanceMonitoringUseCase {
    fun markStartupFinished()

    fun completeLoginTrace()

    fun stop()
}
