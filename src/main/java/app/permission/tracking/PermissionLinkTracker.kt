/*
 * Sends one event with the LinkTo action for a permission. track builds it from Params and hands
 * it to the injected TrackEvent, with the area Therapy, the object type Permission and the source
 * Client fixed.
 */
package app.permission.tracking

import com.dorbeno.tracking.domain.model.type.Permission
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class PermissionLinkTracker(private val trackEvent: TrackEvent) {

    data class Params(
        val screenName: EventScreenName,
        val permission: Permission
    )

    fun track(params: Params) {
        /**
         * Only the permission's serializedName is attached, under the key permission_name, and no
         * state is sent; the screen name comes from Params.
         */
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.LinkTo,
                eventObjectType = EventObjectType.Permission,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                "permission_name" to params.permission.serializedName
            )
        )
    }
}
