/*
 * Turns one button tap into one client-sourced analytics event with area Lifecycle, action Select
 * and object type Button, and hands it to the injected TrackEvent. Callers build Params for the
 * tap and call track, and nothing is kept between calls.
 */
package app.tracking.events

import com.dorbeno.tracking.domain.model.type.EventButtonLabel
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class ButtonEventTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName,
        val buttonLabel: EventButtonLabel,
        val buttonTextLocalized: String?,
    )

    /**
     * A null buttonTextLocalized is sent as an empty string, so button_text_localized always
     * carries a string; the label goes out as its serializedName.
     */
    fun track(params: Params) {
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Lifecycle,
                eventAction = EventAction.Select,
                eventObjectType = EventObjectType.Button,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                "button_label" to params.buttonLabel.serializedName,
                "button_text_localized" to (params.buttonTextLocalized ?: ""),
            )
        )
    }

    private companion object
}
