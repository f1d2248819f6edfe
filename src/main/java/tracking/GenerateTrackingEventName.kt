/*
 * Builds the event name by concatenation: the source short name, the area short name, a dot, the
 * action, an underscore and the object type. For short names S and A, action X and object Y, the
 * name is SA.X_Y.
 */
package tracking

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventSource

class GenerateTrackingEventName {
  fun generateName(params: Params): String {
    return params.source.shortName + params.appArea.shortName + "." + params.action.serializedName + "_" + params.objectType.serializedName
  }

  data class Params(
    val appArea: EventArea,
    val action: EventAction,
    val objectType: EventObjectType,
    val source: EventSource
  )
}
