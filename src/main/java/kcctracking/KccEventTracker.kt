/*
 * Adapts the motion coach's tracking calls to KaiaTracker. Each override maps the kcc Screen
 * through screenMapper and also maps any button label, permission, permission state or progress
 * type through its own mapper. All other arguments pass unchanged and in order. No state is kept
 * between calls. Several method names differ between the two sides, and the pairing below is the
 * contract to keep.
 */
package kcctracking

import app.tracking.mapping2.AppPermissionMapper
import app.tracking.mapping2.ButtonLabelMapper
import app.tracking.mapping2.PermissionStateMapper
import app.tracking.mapping2.ProgressTypeMapper
import app.tracking.mapping2.ScreenMapper
import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.ProgressType
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.tracking.KaiaTracker
import tracking.TrackingRemote

/**
 * The motion coach's TrackingRemote: maps the kcc tracking types to the tracker's event types and
 * forwards each call to KaiaTracker. Screen view and exit pair up as in the app's AppTracker
 * (trackScreenLoaded / trackScreenView).
 */
class KccEventTracker(
    private val tracker: KaiaTracker,
    private val screenMapper: ScreenMapper,
    private val buttonLabelMapper: ButtonLabelMapper,
    private val permissionMapper: AppPermissionMapper,
    private val permissionStateMapper: PermissionStateMapper,
    private val progressTypeMapper: ProgressTypeMapper
) : TrackingRemote {

    /**
     * A kcc screen view is reported as trackScreenLoaded, not as trackScreenView.
     */
    override fun trackScreenView(screen: Screen) =
        tracker.trackScreenLoaded(screenMapper.toEventScreenName(screen))

    /**
     * A screen exit goes to trackScreenView, which pairs with the loaded event above. Swapping the
     * two would reverse the pair.
     */
    override fun trackScreenExit(screen: Screen) =
        tracker.trackScreenView(screenMapper.toEventScreenName(screen))

    /**
     * Screen progress is reported as a tutorial step, and index is passed through as is.
     */
    override fun trackScreenProgress(screen: Screen, index: Int) =
        tracker.trackTutorial(screenMapper.toEventScreenName(screen), index)

    /**
     * All nine arguments go through in the same order, and only screen and progressType are
     * mapped. The nullable times, mirroringState and error pass as given.
     */
    override fun trackProgress(
        screen: Screen,
        id: Int,
        progressType: ProgressType,
        index: Int,
        isExercise: Boolean,
        mirroringState: String?,
        startTime: Long?,
        endTime: Long?,
        error: String?
    ) = tracker.trackProgress(
        screenMapper.toEventScreenName(screen),
        id,
        progressTypeMapper.toProgressType(progressType),
        index,
        isExercise,
        mirroringState,
        startTime,
        endTime,
        error
    )

    /**
     * Takes the same arguments and mappers as trackProgress and differs only in calling
     * trackProgressUpdate.
     */
    override fun trackProgressInfo(
        screen: Screen,
        id: Int,
        progressType: ProgressType,
        index: Int,
        isExercise: Boolean,
        mirroringState: String?,
        startTime: Long?,
        endTime: Long?,
        error: String?
    ) = tracker.trackProgressUpdate(
        screenMapper.toEventScreenName(screen),
        id,
        progressTypeMapper.toProgressType(progressType),
        index,
        isExercise,
        mirroringState,
        startTime,
        endTime,
        error
    )

    /**
     * The label is mapped to the tracker's button label, and the optional info passes through
     * unchanged.
     */
    override fun trackButtonClick(screen: Screen, buttonLabel: ButtonLabel, info: String?) =
        tracker.trackButtonTap(
            screenMapper.toEventScreenName(screen),
            buttonLabelMapper.toEventButtonLabel(buttonLabel),
            info
        )

    /**
     * Reports only the request. The outcome comes separately through trackPermissionResult below.
     */
    override fun trackPermissionRequest(screen: Screen, permission: AppPermission) =
        tracker.trackPermissionRequest(screenMapper.toEventScreenName(screen), permissionMapper.toPermission(permission))

    /**
     * permission and permissionState each use their own mapper, and flag goes through untouched.
     */
    override fun trackPermissionResult(
        screen: Screen,
        permission: AppPermission,
        permissionState: AppPermissionState,
        flag: Boolean
    ) = tracker.trackPermissionResult(
        screenMapper.toEventScreenName(screen),
        permissionMapper.toPermission(permission),
        permissionStateMapper.toPermissionState(permissionState),
        flag
    )

    // A denied permission is followed by the link to the system settings.
    override fun trackPermissionDenied(screen: Screen, permission: AppPermission) =
        tracker.trackPermissionPrompt(screenMapper.toEventScreenName(screen), permissionMapper.toPermission(permission))

    /**
     * Forwards to trackPermission, which carries no flag, unlike trackPermissionResult above.
     */
    override fun trackPermissionState(screen: Screen, permission: AppPermission, permissionState: AppPermissionState) =
        tracker.trackPermission(
            screenMapper.toEventScreenName(screen),
            permissionMapper.toPermission(permission),
            permissionStateMapper.toPermissionState(permissionState)
        )

    /**
     * Session info goes to trackSessionBegin without any mapper, so the id, counts and origin
     * reach the tracker as given, null included.
     */
    override fun trackSessionInfo(sessionId: String, experienceIndex: Int?, exercisesInSession: Int?, callerOrigin: String?) =
        tracker.trackSessionBegin(sessionId, experienceIndex, exercisesInSession, callerOrigin)

    /**
     * Session progress goes to trackSessionInit with the same four arguments as the begin event
     * above.
     */
    override fun trackSessionProgress(sessionId: String, experienceIndex: Int?, exercisesInSession: Int?, callerOrigin: String?) =
        tracker.trackSessionInit(sessionId, experienceIndex, exercisesInSession, callerOrigin)
}
