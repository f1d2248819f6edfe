/*
 * Reports a volume change as screen progress, converting the raw volume to a whole percentage of
 * the maximum before calling trackScreenProgress; invoke() delegates to logVolumeChange().
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.Screen

class TrackVolumeChangeUseCase(
    private val trackingRepository: AnalyticsTracker
) {
    operator fun invoke(params: Params) {
        logVolumeChange(params)
    }

    fun logVolumeChange(params: Params) {
        trackingRepository.trackScreenProgress(params.screen, toPercent(params.volume, params.maxVolume))
    }

    /**
     * Integer division truncates, so volume 7 of max 15 gives 700 / 15 = 46. A max of zero or
     * below yields 0 instead of dividing by zero.
     */
    private fun toPercent(volume: Int, maxVolume:Int) : Int {
        return if (maxVolume <= 0) {
            0
        } else {
            // The volume is not clamped, so 20 of max 10 gives 200 and negative volumes give
            // negative percentages.
            volume * 100 / maxVolume
        }
    }

    data class Params(
        val screen: Screen,
        val volume: Int,
        val maxVolume:Int
    )
}
