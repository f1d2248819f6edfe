/*
 * Records a denied permission on a screen by forwarding the two Params fields to the analytics
 * tracker's trackPermissionDenied.
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.Screen

class PermissionTrackingUseCase(private val trackingRepository: AnalyticsTracker) {

    data class Params(val screen: Screen, val permission: AppPermission)

    /**
     * Lets the use case be called as a function; it does the same as trackPermission, so either
     * entry point makes one trackPermissionDenied call.
     */
    operator fun invoke(params: Params) {
        trackPermission(params)
    }

    fun trackPermission(params: Params) {
        trackingRepository.trackPermissionDenied(
            screen = params.screen,
            permission = params.permission
        )
    }
}
