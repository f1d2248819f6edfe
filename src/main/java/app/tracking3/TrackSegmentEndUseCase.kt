/*
 * Marks the end of a named segment in analytics, choosing the event by the holder's current mode.
 * WARMUP maps to trackSegmentEnd with the session config, EXERCISE maps to trackExerciseStop, and
 * any other mode is ignored.
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.data.repository.ConfigHolder
import com.dorbeno.kcc.data.repository.KCCMode
import com.dorbeno.kcc.data.repository.KccModeHolder

class TrackSegmentEndUseCase(
    private val trackingRepository: AnalyticsTracker,
    private val modeRepository: KccModeHolder,
    private val configRepository: ConfigHolder
) {
    fun trackSegmentEnd(segmentName : String){
        // The mode is read at call time, so a mode change between the start and end of a segment
        // sends the end to a different tracker call than its start.
        when(modeRepository.mode){
            KCCMode.WARMUP -> {
                trackingRepository.trackSegmentEnd(configRepository.sessionConfig, segmentName)
            }
            KCCMode.EXERCISE -> {
                // !! requires exerciseConfig to be set in EXERCISE mode; if it is null, this
                // throws NullPointerException instead of tracking.
                trackingRepository.trackExerciseStop(configRepository.exerciseConfig!!, configRepository.sessionConfig, segmentName)
            }
            else -> {}
        }
    }
}
