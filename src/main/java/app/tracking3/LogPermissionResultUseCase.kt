/*
 * Reports the outcome of a permission prompt to the analytics tracker, passing the screen,
 * permission, resulting state and persistence flag straight through from Params; invoke()
 * delegates to logPermissionResult().
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.kcc.domain.model.tracking.Screen

class LogPermissionResultUseCase(
    private val trackingRepository: AnalyticsTracker
) {
    operator fun invoke(params: Params) {
        logPermissionResult(params)
    }

    fun logPermissionResult(params: Params) {
        trackingRepository.trackPermissionResult(params.screen, params.permission, params.permissionState, params.isPersistent)
    }

    /**
     * isPersistent is forwarded as given; nothing here checks it against permissionState.
     */
    data class Params(
        val screen: Screen,
        val permission: AppPermission,
        val permissionState : AppPermissionState,
        val isPersistent : Boolean
    )
}
