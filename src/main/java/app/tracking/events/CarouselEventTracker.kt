/*
 * Reports a horizontal scroll of a named carousel as one client-sourced event with area Therapy,
 * action ScrollHorizontally and object type Carousel, sent through the injected TrackEvent. Each
 * track call sends one event built only from its Params.
 */
package app.tracking.events

import com.dorbeno.tracking.domain.model.type.EventScrollDirection
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class CarouselEventTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName,
        val carouselName: String?,
        val positionRowIndex: Int,
        val scrollDirection: EventScrollDirection
    )

    /**
     * Unlike the button tracker, a null carouselName is passed on as null rather than replaced,
     * and positionRowIndex goes out as given with no range check; the direction is sent as its
     * serializedName.
     */
    fun track(params: Params) {
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.ScrollHorizontally,
                eventObjectType = EventObjectType.Carousel,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                "carousel_name" to params.carouselName,
                "position_row_index" to params.positionRowIndex,
                "scroll_direction" to params.scrollDirection.serializedName,
            )
        )
    }
}
