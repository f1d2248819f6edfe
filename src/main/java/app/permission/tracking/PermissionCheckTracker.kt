/*
 * Reports that a permission's state was checked. track turns one Params into a single event and
 * sends it through the injected TrackEvent. The area is fixed to Therapy, the action to Check, the
 * object type to Permission and the source to Client.
 */
package app.permission.tracking

import com.dorbeno.tracking.domain.model.type.Permission
import com.dorbeno.tracking.domain.model.type.PermissionState
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class PermissionCheckTracker(private val trackEvent: TrackEvent) {

    data class Params(
        val screenName: EventScreenName,
        val permission: Permission,
        val permissionState: PermissionState
    )

    fun track(params: Params) {
        /**
         * The screen name comes from Params. The permission and its state go out as extra pairs
         * under the keys permission_name and state, both as serializedName strings.
         */
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.Check,
                eventObjectType = EventObjectType.Permission,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                "permission_name" to params.permission.serializedName,
                "state" to params.permissionState.serializedName
            )
        )
    }
}
