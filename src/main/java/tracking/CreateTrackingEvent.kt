/*
 * Assembles a TrackingEvent from event attributes supplied by the caller plus state held in
 * repositories. createEvent first asks GenerateTrackingEventName for the name. It then packs that
 * name and the serialized attributes into the event context and wraps the extra key-value pairs in
 * a custom payload context. Finally it attaches the current user context and whatever contexts
 * ContextRepository holds. The user and repository contexts are read at call time, so whatever
 * SetTrackingUser and AddContext stored before the call shapes the result.
 */
package tracking

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import model.SelfDescribingContext
import model.TrackingEvent

class CreateTrackingEvent(
  private val generateTrackingEventName: GenerateTrackingEventName,
  private val getUserContext: GetUserContext,
  private val getCustomContexts: GetCustomContexts
) {
  private companion object {
    private const val KAIA_EVENT_SCHEMA_VERSION = "iglu:com.dorbeno/kaia_event/jsonschema/1-0-0"

    /**
     * Duplicate keys collapse to the last pair because mapOf keeps the later value, and passing no
     * pairs gives an empty payload map.
     */
    private fun buildCustomPayload(vararg additionalProperties: Pair<String, Any?>): SelfDescribingContext {
      return SelfDescribingContext(
        "iglu:com.dorbeno/custom_payload/jsonschema/1-0-0",
        mapOf(*additionalProperties)
      )
    }

    private fun buildEvent(
      eventName: String,
      appArea: EventArea,
      action: EventAction,
      objectType: EventObjectType,
      source: EventSource,
      screenName: EventScreenName
    ): SelfDescribingContext {
      // Each attribute goes into the map as its serializedName string, while the short names of
      // area and source only feed into eventName.
      return SelfDescribingContext(
        KAIA_EVENT_SCHEMA_VERSION,
        mapOf(
          "event_name" to eventName,
          "app_area" to appArea.serializedName,
          "action" to action.serializedName,
          "object_type" to objectType.serializedName,
          "source" to source.serializedName,
          "screen_name" to screenName.serializedName
        )
      )
    }
  }

  fun createEvent(params: Params): TrackingEvent {
    val eventName = generateTrackingEventName.generateName(
      GenerateTrackingEventName.Params(
        params.appArea,
        params.action,
        params.objectType,
        params.source,
      )
    )

    val event = buildEvent(
      eventName,
      params.appArea,
      params.action,
      params.objectType,
      params.source,
      params.screenName,
    )
    // This is null when UserRepository holds no user, and the null is passed to TrackingEvent as
    // it is.
    val user = getUserContext.build()
    val customPayload = buildCustomPayload(*params.additionalProperties)
    val contexts = getCustomContexts.getContexts()

    return TrackingEvent(event, customPayload, user, contexts)
  }

  /**
   * additionalProperties is an array, so equals and hashCode are overridden below to compare it by
   * content rather than by reference.
   */
  data class Params(
    val appArea: EventArea,
    val action: EventAction,
    val objectType: EventObjectType,
    val source: EventSource,
    val screenName: EventScreenName,
    val additionalProperties: Array<Pair<String, Any?>>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Params

      if (appArea != other.appArea) return false
      if (action != other.action) return false
      if (objectType != other.objectType) return false
      if (source != other.source) return false
      if (screenName != other.screenName) return false
      if (!additionalProperties.contentEquals(other.additionalProperties)) return false

      return true
    }

    override fun hashCode(): Int {
      var result = appArea.hashCode()
      result = 31 * result + action.hashCode()
      result = 31 * result + objectType.hashCode()
      result = 31 * result + source.hashCode()
      result = 31 * result + screenName.hashCode()
      result = 31 * result + additionalProperties.contentHashCode()
      return result
    }
  }
}
