/*
 * Records a view of the given screen through the tracker's trackScreenView; invoke() simply
 * forwards to logScreen().
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.Screen

class LogScreenUseCase(private val trackingRepository: AnalyticsTracker) {
    operator fun invoke(params: Screen) {
        logScreen(params)
    }

    fun logScreen(params: Screen){
        trackingRepository.trackScreenView(params)
    }
}
