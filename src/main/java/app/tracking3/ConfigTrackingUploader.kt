/*
 * Sends the current session's progress identifiers from the config holder to the analytics
 * tracker; run only delegates to uploadConfig.
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.data.repository.ConfigHolder

class ConfigTrackingUploader(
    private val trackingRepository: AnalyticsTracker,
    private val configRepository: ConfigHolder
) {

    fun run() {
        uploadConfig()
    }

    fun uploadConfig() {
        // sessionConfig is read once so the four values passed below all come from the same
        // object; their positional order must match trackSessionProgress.
        val configProgress = configRepository.sessionConfig

        trackingRepository.trackSessionProgress(
            configProgress.getSessionId(),
            configProgress.getPhysId(),
            configProgress.getKccId(),
            configProgress.getExerciseName()
        )
    }
}
