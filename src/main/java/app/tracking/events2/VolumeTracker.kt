/*
 * Sends one analytics event each time the user sets the volume, tagged with the screen where the
 * change happened.
 */
package app.tracking.events2

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class VolumeTracker(
    private val trackEvent: TrackEvent
) {

    fun trackVolumeSet(params: Params) {
        // Unlike the session trackers, the screen name comes from the caller rather than being
        // fixed to Any; the volume is sent without any range check.
        val event = TrackEvent.EventData(
            eventArea = EventArea.Therapy,
            eventAction = EventAction.Set,
            eventObjectType = EventObjectType.Volume,
            eventSource = EventSource.Client,
            eventScreenName = params.screenName,
            eventObjectProperties = arrayOf("selected_volume" to params.selectedVolume)
        )

        trackEvent.send(event)
    }

    data class Params(
        val screenName: EventScreenName,
        val selectedVolume: Int
    )
}
