/*
 * Sends one analytics event per call when an exercise session starts, through the injected
 * TrackEvent. It uses the Therapy area, Start action, McSession object, client source and any
 * screen, with the same four properties as the completion event.
 */
package app.tracking.events2

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class SessionStartTracker(
    private val trackEvent: TrackEvent
) {

    fun trackSessionStart(params: Params) {
        // The property keys match ExerciseCompleteTracker's, so start and completion events for
        // one session can be paired by session_id.
        val event = TrackEvent.EventData(
            eventArea = EventArea.Therapy,
            eventAction = EventAction.Start,
            eventObjectType = EventObjectType.McSession,
            eventSource = EventSource.Client,
            eventScreenName = EventScreenName.Any,
            eventObjectProperties = arrayOf(
                "exercise_id_phys" to params.physExerciseId,
                "exercise_id_kcc" to params.kccExerciseId,
                "exercise_name_localized" to params.localizedExerciseName,
                "session_id" to params.sessionId
            )
        )

        trackEvent.send(event)
    }

    data class Params(
        val sessionId: String,
        val physExerciseId: Int?,
        val kccExerciseId: Int?,
        val localizedExerciseName: String?
    )
}
