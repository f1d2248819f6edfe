/*
 * Translates each app permission value into the tracking library's Permission constant, one to
 * one; map offers the same conversion for callers holding an untyped value.
 */
package app.tracking.mapping2

import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.tracking.domain.model.type.Permission

class AppPermissionMapper {
    fun toPermission(from: AppPermission): Permission = when (from) {
        AppPermission.Camera -> Permission.CAMERA
        AppPermission.Microphone -> Permission.MICROPHONE
        AppPermission.Recording -> Permission.RECORDING
        AppPermission.FileSystem -> Permission.FILE_SYSTEM
    }

    // Untyped variant of toPermission.
    fun map(from: Any?): Any = toPermission(from as AppPermission)
}
