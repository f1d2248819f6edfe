/*
 * Forwards UI tracking requests to injected use cases, one use case per public method. Each method
 * either passes its arguments straight through or wraps them in that use case's Params object,
 * then calls it once on the caller's thread. trackPermission is the only method that branches: it
 * picks a use case from camPermissionType and may skip logging when a value it needs is null. The
 * class holds no state of its own and does not enforce any order between start and end calls.
 */
package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.ViewModel
import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.CamPermissionType
import com.dorbeno.kcc.domain.model.tracking.Screen
import app.tracking3.ConfigTrackingUploader
import app.tracking3.LogConfigUseCase
import app.tracking3.LogPermissionRequestUseCase
import app.tracking3.LogPermissionResultUseCase
import app.tracking3.LogPermissionStateUseCase
import app.tracking3.LogScreenExitUseCase
import app.tracking3.LogScreenUseCase
import app.tracking3.PermissionTrackingUseCase
import app.tracking3.TrackButtonClickUseCase
import app.tracking3.TrackModeStartUseCase
import app.tracking3.TrackModeStopUseCase
import app.tracking3.TrackSegmentEndUseCase
import app.tracking3.TrackSegmentStartUseCase
import app.tracking3.TrackVolumeChangeUseCase

/**
 * Each of the fourteen constructor dependencies is used by exactly one method below, so changing a
 * tracking behaviour means changing only that method's use case.
 */
class TrackingViewModel(
    private val trackLegacySessionStartedUseCase: TrackModeStartUseCase,
    private val trackLegacySessionEndedUseCase: TrackModeStopUseCase,
    private val trackSegmentStartedUseCase: TrackSegmentStartUseCase,
    private val trackSegmentEndedUseCase: TrackSegmentEndUseCase,
    private val trackViewScreenEvent: LogScreenUseCase,
    private val trackExitScreenEvent: LogScreenExitUseCase,
    private val trackStartMcSession: ConfigTrackingUploader,
    private val trackCompleteMcSession: LogConfigUseCase,
    private val trackSetVolume: TrackVolumeChangeUseCase,
    private val trackSelectButton: TrackButtonClickUseCase,
    private val trackCheckPermissionUseCase: LogPermissionStateUseCase,
    private val trackSetPermissionUseCase: LogPermissionResultUseCase,
    private val trackLinkToPermissionUseCase: LogPermissionRequestUseCase,
    private val trackViewPermissionUseCase: PermissionTrackingUseCase
) : ViewModel() {

    /**
     * This will track permission,
     * conditionally, based on its [camPermissionType] & will call the matching
     * tracking use case
     */
    fun trackPermission(
        screen: Screen,
        permission: AppPermission,
        permissionState: AppPermissionState? = null,
        isFirstTime: Boolean? = false,
        camPermissionType: CamPermissionType
    ) {
        // Any CamPermissionType not matched below falls to the else branch and logs nothing.
        when (camPermissionType) {
            CamPermissionType.VIEW -> {
                // VIEW ignores permissionState and isFirstTime and always logs with only screen
                // and permission.
                trackViewPermissionUseCase.trackPermission(PermissionTrackingUseCase.Params(
                    screen = screen,
                    permission = permission
                ))
            }
            CamPermissionType.CHECK -> {
                // permissionState defaults to null, so a CHECK call that omits it logs nothing.
                permissionState?.let {
                    trackCheckPermissionUseCase.logPermissionState(
                        LogPermissionStateUseCase
                            .Params(
                                screen = screen,
                                permission = permission,
                                permissionState = permissionState
                            )
                    )
                }
            }
            CamPermissionType.SET -> {
                // SET logs only when both permissionState and isFirstTime are non-null. Because
                // isFirstTime defaults to false rather than null, omitting it still logs, with
                // isPersistent = false. Only an explicit null for isFirstTime, or a missing
                // permissionState, skips the call.
                permissionState?.let { state ->
                    isFirstTime?.let { flag ->
                        trackSetPermissionUseCase.logPermissionResult(
                            LogPermissionResultUseCase
                                .Params(
                                    screen = screen,
                                    permission = permission,
                                    permissionState = state,
                                    isPersistent = flag
                                )
                        )
                    }
                }
            }
            // LINK_TO, like VIEW, needs no nullable inputs and always logs.
            CamPermissionType.LINK_TO -> {
                trackLinkToPermissionUseCase.logPermissionRequest(
                    LogPermissionRequestUseCase.Params(
                        screen = screen,
                        permission = permission
                    )
                )
            }
            else -> Unit
        }

    }

    /**
     * Tracking event that marks a session as **completed**. _Refer [app.tracking3.LogConfigUseCase]
     */
    fun completeMcSession() {
        // Takes no arguments, so whatever identifies the session must be held by the use case
        // itself.
        trackCompleteMcSession.logConfig()
    }

    /**
     * The screen is forwarded unchanged to the exit log.
     */
    fun trackExitScreen(screen: Screen) {
        trackExitScreenEvent.logScreenExit(screen)
    }

    /**
     * Track a segment end
     *
     * @param [segmentName] denoting what **segment** is to be tracked
     */
    fun endSegment(
        segmentName: String
    ) {
        // The name is passed through unchanged. Nothing here checks that a matching startSegment
        // call came first.
        trackSegmentEndedUseCase.trackSegmentEnd(segmentName)
    }
    /**
     * Track a segment start
     *
     * @param [segmentName] denoting what **segment** is to be tracked
     */
    fun startSegment(
        segmentName: String
    ) {
        // Nothing here stops the same segment name from being started twice.
        trackSegmentStartedUseCase.trackSegmentStart(segmentName)
    }

    /**
     * This will be tracking the click of a **button** on a given [Screen],
     * required params -> refer [TrackButtonClickUseCase.TrackButtonClickParams]
     */
    fun selectButton(
        screen: Screen,
        buttonLabel: ButtonLabel,
        url: String?
    ) {
        // The url argument is sent in the buttonTextLocalized field, and a null value is passed on
        // as is.
        trackSelectButton.logButtonClick(
            TrackButtonClickUseCase
            .Params(
                screen = screen,
                buttonLabel = buttonLabel,
                buttonTextLocalized = url
            )
        )
    }
    /**
     * @param callerOrigin points to the source.
     */
    fun endLegacySession(callerOrigin: String) {
        // callerOrigin is forwarded without any check. Nothing here ties it to an earlier
        // startLegacySession call.
        trackLegacySessionEndedUseCase.trackModeStop(callerOrigin)
    }

    /**
     * This tracks the beginning of a legacy session.
     *
     * @param callerOrigin points to the source.
     */
    fun startLegacySession(callerOrigin: String) {
        // The value is forwarded unchanged to trackModeStart.
        trackLegacySessionStartedUseCase.trackModeStart(callerOrigin)
    }

    fun setVolume(
        screen: Screen,
        currentVolume: Int,
        maxVolume: Int
    ) {
        // Both volume values are sent raw, with no range check and no ratio computed. For example,
        // 7 of 15 is sent as volume = 7 and maxVolume = 15.
        trackSetVolume.logVolumeChange(
            TrackVolumeChangeUseCase
                .Params(
                    screen = screen,
                    volume = currentVolume,
                    maxVolume = maxVolume
                )
        )
    }

    /**
     * Tracks the start of a MC session.
     */
    fun startMcSession() {
        // Starting an MC session is recorded by calling uploadConfig, with no arguments.
        trackStartMcSession.uploadConfig()
    }

    /**
     * The screen is forwarded unchanged to the view log.
     */
    fun viewScreen(screen: Screen) {
        trackViewScreenEvent.logScreen(screen)
    }
}
