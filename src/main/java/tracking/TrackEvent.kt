/*
 * Turns an EventData into a tracking event through CreateTrackingEvent and passes it to
 * EventRepository, after checking the tracking switch held by ConfigRepository. The screen
 * trackers call send with their fixed event shapes.
 */
package tracking

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import repository.ConfigRepository
import repository.EventRepository

class TrackEvent(
  private val createTrackingEvent: CreateTrackingEvent,
  private val eventRepository: EventRepository,
  private val configProvider: ConfigRepository
) {
  /**
   * Builds the event with its contexts and sends it; nothing is sent while tracking is disabled.
   */
  fun send(eventData: EventData) {
    // The switch is read on every call, so turning tracking off stops the very next event before
    // anything is built.
    if (!configProvider.isTrackingEnabled()) return
    // arrayOf with the spread operator copies the vararg properties into a new array for Params.
    val event = createTrackingEvent.createEvent(
      CreateTrackingEvent.Params(
        eventData.eventArea,
        eventData.eventAction,
        eventData.eventObjectType,
        eventData.eventSource,
        eventData.eventScreenName,
        arrayOf(*eventData.eventObjectProperties)
      )
    )
    eventRepository.track(event)
  }

  /**
   * The extra properties go into the event's custom payload.
   */
  class EventData(
    val eventArea: EventArea,
    val eventAction: EventAction,
    val eventObjectType: EventObjectType,
    val eventSource: EventSource = EventSource.Client,
    val eventScreenName: EventScreenName,
    vararg val eventObjectProperties: Pair<String, Any?>
  )
}
