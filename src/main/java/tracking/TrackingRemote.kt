/*
 * Declares the reporting calls of the motion coach without implementing them. Every call except
 * the two session ones names the Screen it reports from. The session calls key on a session id,
 * with an optional experience index, exercise count and caller origin.
 */
package tracking

import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.ProgressType
import com.dorbeno.kcc.domain.model.tracking.Screen

/**
 * Where the motion coach's screen, button, permission, progress and session-info events go.
 */
interface TrackingRemote {
    fun trackScreenView(screen: Screen)

    fun trackScreenExit(screen: Screen)

    fun trackScreenProgress(screen: Screen, index: Int)

    /**
     * trackProgress and trackProgressInfo take identical parameters. Mirroring state, start and
     * end times and error are nullable, so a call can leave them unset.
     */
    fun trackProgress(
        screen: Screen,
        id: Int,
        progressType: ProgressType,
        index: Int,
        isExercise: Boolean,
        mirroringState: String?,
        startTime: Long?,
        endTime: Long?,
        error: String?
    )

    fun trackProgressInfo(
        screen: Screen,
        id: Int,
        progressType: ProgressType,
        index: Int,
        isExercise: Boolean,
        mirroringState: String?,
        startTime: Long?,
        endTime: Long?,
        error: String?
    )

    /**
     * info is nullable, so a click can be reported without extra detail.
     */
    fun trackButtonClick(screen: Screen, buttonLabel: ButtonLabel, info: String?)

    fun trackPermissionRequest(screen: Screen, permission: AppPermission)

    fun trackPermissionResult(
        screen: Screen,
        permission: AppPermission,
        permissionState: AppPermissionState,
        flag: Boolean
    )

    fun trackPermissionDenied(screen: Screen, permission: AppPermission)

    fun trackPermissionState(screen: Screen, permission: AppPermission, permissionState: AppPermissionState)

    fun trackSessionInfo(sessionId: String, experienceIndex: Int?, exercisesInSession: Int?, callerOrigin: String?)

    fun trackSessionProgress(sessionId: String, experienceIndex: Int?, exercisesInSession: Int?, callerOrigin: String?)
}
