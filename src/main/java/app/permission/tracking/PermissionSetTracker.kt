/*
 * Reports a permission being set, using the Set action. track maps one Params to a single event
 * sent through the injected TrackEvent, with the area Therapy, the object type Permission and the
 * source Client fixed.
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

class PermissionSetTracker(private val trackEvent: TrackEvent) {

    /**
     * One Params value describes exactly one event; the tracker keeps nothing between calls.
     */
    data class Params(
        val screenName: EventScreenName,
        val permission: Permission,
        val permissionState: PermissionState,
        val isPersistent: Boolean
    )

    fun track(params: Params) {
        /**
         * Three extra pairs go out: permission_name and new_state as serializedName strings, and
         * persistent as the raw Boolean from isPersistent.
         */
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.Set,
                eventObjectType = EventObjectType.Permission,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                "permission_name" to params.permission.serializedName,
                "new_state" to params.permissionState.serializedName,
                "persistent" to params.isPersistent
            )
        )
    }
}
