package performance

import com.google.firebase.perf.FirebasePerformance

/**
 * Each screen gets its own instance when it is created, so a trace runs from the screen's creation
 * until its end is marked; a trace is recorded once.
 */
class PerformanceMonitoringUseCaseImpl : PerformanceMonitoringUseCase {
    private val startedAt = System.currentTimeMillis()
    private var recorded = false

    override fun markStartupFinished() = record("app_startup")

    override fun completeLoginTrace() = record("login")

    override fun stop() = record("today_load")

    private fun record(name: String) {
        if (recorded) return
        recorded = true
        FirebasePerformance.getInstance().newTrace(name).apply {
            start()
            putMetric("duration_ms", System.currentTimeMillis() - startedAt)
            stop()
        }
    }
}
