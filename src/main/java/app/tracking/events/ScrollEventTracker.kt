/*
 * Reports a vertical scroll on a screen as one client-sourced event with area Lifecycle, action
 * ScrollVertically and object type Screen, through the injected TrackEvent. Callers fill Params
 * and call track once for each event to send.
 */
package app.tracking.events

import com.dorbeno.tracking.domain.model.type.EventScrollDirection
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class ScrollEventTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName,
        val scrollDirection: EventScrollDirection,
        val reachedBottom: Boolean,
        val reachedTop: Boolean,
    )

    /**
     * reached_bottom and reached_top are sent as two independent booleans taken straight from
     * Params, with no check that they differ; scroll_direction uses the direction's
     * serializedName.
     */
    fun track(params: Params) {
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Lifecycle,
                eventAction = EventAction.ScrollVertically,
                eventObjectType = EventObjectType.Screen,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                "reached_bottom" to params.reachedBottom,
                "reached_top" to params.reachedTop,
                "scroll_direction" to params.scrollDirection.serializedName,
            )
        )
    }

    private companion object
}
