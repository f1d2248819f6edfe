/*
 * Turns one set of first-session assessment answers into an OnBoarding Submit event and hands it
 * to TrackEvent. Params carries the answers and the screen. track maps each field to a fixed
 * snake_case key.
 */
package app.analytics.firstsession

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

/**
 * Sends an OnBoarding Submit event for the first session assessment. Only one of the two native
 * notification flags is set, the one for the platform the app runs on.
 */
class FirstSessionTracker(private val trackEvent: TrackEvent) {
    /**
     * Nullable fields are answers that may be missing. track passes them on as pairs with null
     * values, and this class does not drop them.
     */
    data class Params(
        val readyForFirstSession: Boolean,
        val bestExerciseTime: String?,
        val notificationPrompt: Boolean?,
        val nativeIosNotifications: Boolean?,
        val notificationTimePicker: String?,
        val nativeAndroidNotifications: Boolean?,
        val screenName: EventScreenName
    )

    /**
     * Each call sends exactly one event, with source Client and the caller's screen name. Both
     * native notification keys are always present, set or null.
     */
    fun track(params: Params) {
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.OnBoarding,
                EventAction.Submit,
                EventObjectType.FirstSessionAssessment,
                EventSource.Client,
                params.screenName,
                "ready_for_first_session" to params.readyForFirstSession,
                "best_exercise_time" to params.bestExerciseTime,
                "notification_prompt" to params.notificationPrompt,
                "native_ios_notifications" to params.nativeIosNotifications,
                "notification_time_picker" to params.notificationTimePicker,
                "native_android_notifications" to params.nativeAndroidNotifications
            )
        )
    }
}
