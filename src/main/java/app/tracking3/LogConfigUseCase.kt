/*
 * Reports the current session's identifiers to the analytics tracker in one trackSessionInfo call,
 * and invoke() just delegates to logConfig().
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.data.repository.ConfigHolder

class LogConfigUseCase(
    private val trackingRepository: AnalyticsTracker,
    private val configRepository: ConfigHolder
) {
    operator fun invoke() {
        logConfig()
    }

    fun logConfig() {
        // The session config is read from the holder on every call, so the ids sent are whatever
        // it holds at that moment.
        val sessionConfig = configRepository.sessionConfig
        trackingRepository.trackSessionInfo(sessionConfig.getSessionId(), sessionConfig.getPhysId(), sessionConfig.getKccId(), sessionConfig.getHostAppId())
    }
}
