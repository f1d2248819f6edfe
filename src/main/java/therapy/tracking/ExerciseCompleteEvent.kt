/*
 * Reports that a therapy exercise was finished by building one event record from a Params value
 * and handing it to the injected TrackEvent. trackComplete fixes the area, action, object type and
 * source, takes the screen name from Params, and lays out the remaining Params fields as named
 * key-value properties. Callers only build a Params and call trackComplete, and the class keeps no
 * state between calls.
 */
package therapy.tracking

import com.dorbeno.tracking.domain.model.type.EventExerciseType
import com.dorbeno.tracking.domain.model.type.ProgressType
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class ExerciseCompleteEvent(
    private val trackEvent: TrackEvent
) {
    /**
     * Maps the boolean flag to a practice type: true gives MotionCoach and false gives Video, with
     * no third case.
     */
    private fun toPracticeType(isMotionCoachEnabled: Boolean): EventExerciseType {
        return if (isMotionCoachEnabled) EventExerciseType.MotionCoach else EventExerciseType.Video
    }

    fun trackComplete(params: Params) {
        // Each property is a Pair of a key string and a value, and nullable Params fields go in
        // unchanged, so a missing id, name or session id is placed as a null value under its key.
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.Complete,
                eventObjectType = EventObjectType.Exercise,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                eventObjectProperties = arrayOf(
                    "progress_type" to params.progressType.serializedName,
                    "progress_counter_final" to params.progressCounterFinal,
                    "progress_max" to params.progressMax,
                    "exercise_id_kcc" to params.exerciseIdKcc,
                    "exercise_id_phys" to params.exerciseIdPhys,
                    "exercise_name_localized" to params.exerciseNameLocalized,
                    "session_id" to params.sessionId,
                    "exercise_practice_type" to
                        toPracticeType(params.isMotionCoachEnabledExercise)
                )
            )
        )
    }

    /**
     * Input for one completion event; progressType is sent through its serializedName, while the
     * final counter and maximum are sent as given, for example 10 and 12.
     */
    data class Params(
        val screenName: EventScreenName,
        val progressType: ProgressType,
        val progressCounterFinal: Int,
        val progressMax: Int,
        val exerciseIdPhys: Long?,
        val exerciseIdKcc: Long?,
        val exerciseNameLocalized: String?,
        val isMotionCoachEnabledExercise: Boolean,
        val sessionId: String?
    )
}
