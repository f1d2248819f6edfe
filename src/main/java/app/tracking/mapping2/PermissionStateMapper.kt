/*
 * Maps each app permission state onto the tracking library's PermissionState constant of matching
 * meaning; map gives the same result from an untyped argument and throws on null or any other
 * type.
 */
package app.tracking.mapping2

import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.tracking.domain.model.type.PermissionState

class PermissionStateMapper {
    fun toPermissionState(from: AppPermissionState): PermissionState = when (from) {
        AppPermissionState.Allowed -> PermissionState.ALLOWED
        AppPermissionState.Denied -> PermissionState.DENIED
        AppPermissionState.PermanentlyDenied -> PermissionState.PERMANENTLY_DENIED
        AppPermissionState.NotDetermined -> PermissionState.NOT_DETERMINED
    }

    // Untyped variant of toPermissionState.
    fun map(from: Any?): Any = toPermissionState(from as AppPermissionState)
}
