/*
 * Wraps TrackEvent so callers give only the screen name; area Lifecycle, action Display, object
 * type Screen and source Client are fixed for every event sent.
 */
package screen

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

/**
 * Sends a Lifecycle Display event once a screen has loaded.
 */
class ScreenEventTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName
    )

    fun track(params: Params) {
        /**
         * Source is passed positionally, so it must be given for the screen name to follow, though
         * Client is also EventData's default.
         */
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Lifecycle,
                EventAction.Display,
                EventObjectType.Screen,
                EventSource.Client,
                params.screenName
            )
        )
    }
}
