/*
 * Reports the current state of a permission on a given screen to the analytics tracker. Unlike the
 * result use case, it carries no persistence flag, and invoke() delegates to logPermissionState().
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.kcc.domain.model.tracking.Screen

class LogPermissionStateUseCase(
    private val trackingRepository: AnalyticsTracker
) {
    operator fun invoke(params: Params) {
        logPermissionState(params)
    }

    fun logPermissionState(params: Params) {
        trackingRepository.trackPermissionState(params.screen, params.permission, params.permissionState)
    }

    data class Params(
        val screen: Screen,
        val permission: AppPermission,
        val permissionState : AppPermissionState
    )
}
