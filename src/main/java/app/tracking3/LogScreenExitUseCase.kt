/*
 * Tells the analytics tracker that the given screen was left; invoke() and logScreenExit() both
 * send a single trackScreenExit event.
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.Screen

class LogScreenExitUseCase(private val trackingRepository: AnalyticsTracker) {
    operator fun invoke(params: Screen) {
        logScreenExit(params)
    }

    fun logScreenExit(params: Screen){
        trackingRepository.trackScreenExit(params)
    }
}
