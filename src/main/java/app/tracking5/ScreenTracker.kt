/*
 * Forwards screen names unchanged to TrackingRepository.trackScreen, adding no logic of its own.
 */
package app.tracking5

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.ScreenName

class ScreenTracker(private val trackingRepository: TrackingRepository) {

    fun trackScreen(screenName: ScreenName) {
        trackingRepository.trackScreen(screenName)
    }

}
