/*
 * Passes each SelectButtonEvent straight to TrackingRepository.trackButtonSelect, with no state,
 * filtering or transformation in between.
 */
package app.tracking5

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.param.SelectButtonEvent

class SelectButtonTracker(private val trackingRepository: TrackingRepository) {

    fun trackButtonSelection(selectButtonEvent: SelectButtonEvent) {
        trackingRepository.trackButtonSelect(selectButtonEvent)
    }

}
