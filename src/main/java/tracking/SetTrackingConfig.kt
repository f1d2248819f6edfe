/*
 * Hands the TrackingConfig to EventRepository.send, with nothing built or checked beforehand.
 */
package tracking

import com.dorbeno.tracking.domain.model.TrackingConfig
import repository.EventRepository

class SetTrackingConfig(private val eventRepository: EventRepository) {
  fun send(params: Params) {
    eventRepository.send(params.config)
  }

  data class Params(
    val config: TrackingConfig
  )
}
