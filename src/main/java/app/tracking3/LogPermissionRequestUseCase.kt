/*
 * Sends a permission-request event to the analytics tracker, tagged with the screen it came from;
 * invoke() delegates to logPermissionRequest(), so either call form does the same thing.
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.Screen

class LogPermissionRequestUseCase(
    private val trackingRepository: AnalyticsTracker
) {
    operator fun invoke(params: Params) {
        logPermissionRequest(params)
    }

    fun logPermissionRequest(params: Params) {
        trackingRepository.trackPermissionRequest(params.screen, params.permission)
    }

    /**
     * Bundles the screen and permission so callers pass one object.
     */
    data class Params(
        val screen: Screen,
        val permission: AppPermission
    )
}
