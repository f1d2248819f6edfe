/*
 * Sends app analytics events, choosing the channel per method and adding no logic beyond passing
 * arguments through and deriving one label. The tracker stores only the remote; each
 * Snowplow-bound method takes a SessionConfig and reads the user, host app and session ids at call
 * time. Start and end methods come in matched pairs, but nothing here checks that an end follows
 * its start. Exercise events also derive a mode label from the exercise config's holding flag.
 */
package com.dorbeno.kcc.data.repository

import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.ProgressType
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.Snowplow
import com.dorbeno.kcc.utils.isTrue
import tracking.TrackingRemote
import app.config.ExerciseExecutionConfig
import app.config.SessionConfig

/**
 * Screen, button, permission, progress and session-info events go through remote. Segment,
 * exercise and open/close events bypass it and go to the Snowplow singleton, using the
 * user, host app id and session from SessionConfig.
 */
class AnalyticsTracker(private val remote: TrackingRemote) {

    /**
     * Like the other remote-bound methods, this returns whatever the remote call returns.
     */
    fun trackScreenView(screen: Screen) = remote.trackScreenView(screen)

    fun trackScreenExit(screen: Screen) = remote.trackScreenExit(screen)

    /**
     * The index is forwarded unchanged, so any range check is left to the remote.
     */
    fun trackScreenProgress(screen: Screen, index: Int) = remote.trackScreenProgress(screen, index)

    /**
     * All nine values, including the nullable timing and error fields, reach remote.trackProgress
     * unchanged and in the same order.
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
    ) = remote.trackProgress(
        screen,
        id,
        progressType,
        index,
        isExercise,
        mirroringState,
        startTime,
        endTime,
        error
    )

    /**
     * Takes exactly the same arguments as trackProgress and differs only in calling
     * remote.trackProgressInfo, so which one a caller picks decides which remote event is sent.
     */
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
    ) = remote.trackProgressInfo(
        screen,
        id,
        progressType,
        index,
        isExercise,
        mirroringState,
        startTime,
        endTime,
        error
    )

    fun trackButtonClick(screen: Screen, buttonLabel: ButtonLabel, info: String?) =
        remote.trackButtonClick(screen, buttonLabel, info)

    fun trackPermissionRequest(screen: Screen, permission: AppPermission) =
        remote.trackPermissionRequest(screen, permission)

    /**
     * The flag is forwarded unchanged alongside the resulting state.
     */
    fun trackPermissionResult(
        screen: Screen,
        permission: AppPermission,
        permissionState: AppPermissionState,
        flag: Boolean
    ) = remote.trackPermissionResult(screen, permission, permissionState, flag)

    fun trackPermissionDenied(screen: Screen, permission: AppPermission) =
        remote.trackPermissionDenied(screen, permission)

    fun trackPermissionState(
        screen: Screen,
        permission: AppPermission,
        permissionState: AppPermissionState
    ) = remote.trackPermissionState(screen, permission, permissionState)


    /**
     * Ids are read from sessionConfig at this call, so if the config changes before
     * trackSegmentEnd, the start and end events can carry different ids.
     */
    fun trackSegmentStart(sessionConfig: SessionConfig, segmentName:String){
        Snowplow.trackWarmupSegmentStarted(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            segmentName
        )
    }

    /**
     * When getHolding().isTrue() returns true the label is "static", otherwise "looped"; the fixed
     * value 4 sits in the same argument position in all four exercise events.
     */
    fun trackExerciseStart(exerciseConfig: ExerciseExecutionConfig, sessionConfig: SessionConfig,segmentName:String){
        Snowplow.trackExerciseSegmentStarted(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            exerciseConfig.getExerciseId(),
            if (exerciseConfig.getHolding().isTrue()) "static" else "looped",
            4,
            segmentName
        )
    }

    /**
     * The counterpart of trackSegmentStart; the same segmentName is needed for the two events to
     * match.
     */
    fun trackSegmentEnd(sessionConfig: SessionConfig, segmentName:String){
        Snowplow.trackWarmupSegmentEnded(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            segmentName
        )
    }

    fun trackExerciseStop(exerciseConfig: ExerciseExecutionConfig, sessionConfig: SessionConfig,segmentName:String){
        Snowplow.trackExerciseSegmentEnded(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            exerciseConfig.getExerciseId(),
            if (exerciseConfig.getHolding().isTrue()) "static" else "looped",
            4,
            segmentName
        )
    }

    /**
     * Uses callerOrigin where the segment methods use segmentName; the mode label and the fixed 4
     * are derived as in trackExerciseStart.
     */
    fun trackExerciseOpened(exerciseConfig: ExerciseExecutionConfig, sessionConfig: SessionConfig, callerOrigin:String){
        Snowplow.trackExerciseSessionStarted(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            exerciseConfig.getExerciseId(),
            if (exerciseConfig.getHolding().isTrue()) "static" else "looped",
            4,
            callerOrigin
        )
    }

    fun trackExerciseClosed(exerciseConfig: ExerciseExecutionConfig, sessionConfig: SessionConfig, callerOrigin:String){
        Snowplow.trackExerciseSessionEnded(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            exerciseConfig.getExerciseId(),
            if (exerciseConfig.getHolding().isTrue()) "static" else "looped",
            4,
            callerOrigin
        )
    }

    /**
     * The warmup session counterpart of trackExerciseOpened, carrying no exercise id or mode
     * label.
     */
    fun trackSessionOpened(sessionConfig: SessionConfig, callerOrigin:String){
        Snowplow.trackWarmupSessionStarted(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            callerOrigin
        )
    }

    fun trackSessionClosed(sessionConfig: SessionConfig, callerOrigin:String){
        Snowplow.trackWarmupSessionEnded(
            sessionConfig.getUserId(),
            sessionConfig.getHostAppId(),
            sessionConfig.getSessionId(),
            callerOrigin
        )
    }

    /**
     * Unlike trackSessionOpened, this takes the session id as a plain string and goes through the
     * remote, passing the nullable counts and origin as given.
     */
    fun trackSessionInfo(sessionId: String, experienceIndex: Int?, exercisesInSession: Int?, callerOrigin: String?) =
        remote.trackSessionInfo(sessionId, experienceIndex, exercisesInSession, callerOrigin)

    fun trackSessionProgress(sessionId: String, experienceIndex: Int?, exercisesInSession: Int?, callerOrigin: String?) =
        remote.trackSessionProgress(sessionId, experienceIndex, exercisesInSession, callerOrigin)
}
