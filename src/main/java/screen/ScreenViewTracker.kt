/*
 * Callers supply only the screen name; area, object type and source match ScreenEventTracker, and
 * only the action differs.
 */
package screen

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

/**
 * Sends a Lifecycle View event for the screen the user looks at.
 */
class ScreenViewTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName
    )

    fun track(params: Params) {
        /**
         * No extra properties are passed, so nothing from here goes into the event's custom
         * payload.
         */
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Lifecycle,
                EventAction.View,
                EventObjectType.Screen,
                EventSource.Client,
                params.screenName
            )
        )
    }
}
