package repository

import com.dorbeno.tracking.domain.model.TrackingConfig
import com.dorbeno.tracking.remote.repository.SnowplowRemoteSource
import model.TrackingEvent

/**
 * Hands the tracker config and the events to Snowplow.
 */
class EventRepository(private val remoteSource: SnowplowRemoteSource) {
    /**
     * Starts a new tracker for the config; events sent before this are not tracked.
     */
    fun send(config: TrackingConfig) = remoteSource.initTracker(config)

    /**
     * The user context, when there is one, goes with the custom payload and the stored contexts.
     */
    fun track(event: TrackingEvent) =
        remoteSource.trackEvent(event.event, listOfNotNull(event.customPayload, event.user) + event.contexts)
}
