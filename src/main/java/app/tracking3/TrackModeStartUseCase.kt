/*
 * Emits an "opened" analytics event for the mode the mode holder currently reports. In WARMUP it
 * sends a session event, in EXERCISE an exercise event, and in any other mode nothing;
 * callerOrigin is passed through unchanged.
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.data.repository.ConfigHolder
import com.dorbeno.kcc.data.repository.KCCMode
import com.dorbeno.kcc.data.repository.KccModeHolder

class TrackModeStartUseCase(
    private val trackingRepository: AnalyticsTracker,
    private val modeRepository: KccModeHolder,
    private val configRepository: ConfigHolder
) {
    fun trackModeStart(callerOrigin : String){
        // The mode is read at call time, so this should run once the holder already reports the
        // mode being started.
        when (modeRepository.mode) {
            KCCMode.WARMUP -> {
                trackingRepository.trackSessionOpened(configRepository.sessionConfig, callerOrigin)
            }
            KCCMode.EXERCISE -> {
                // The !! makes exerciseConfig a precondition in EXERCISE mode: if it is null, this
                // throws NullPointerException and nothing is tracked.
                trackingRepository.trackExerciseOpened(configRepository.exerciseConfig!!, configRepository.sessionConfig, callerOrigin)
            }
            else -> {}
        }
    }
}
