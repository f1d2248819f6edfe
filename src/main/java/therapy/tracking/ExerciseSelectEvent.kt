/*
 * Reports that the user picked an exercise on a given screen. trackSelect wraps a Params value
 * into one Select event with fixed therapy, exercise and client tags and passes it to the injected
 * TrackEvent.
 */
package therapy.tracking

import com.dorbeno.tracking.domain.model.type.EventExerciseType
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class ExerciseSelectEvent(
    private val trackEvent: TrackEvent
) {
    /**
     * Chooses MotionCoach when the flag is true and Video otherwise, and the caller below sends
     * its serializedName.
     */
    private fun toPracticeType(isMotionCoachEnabled: Boolean): EventExerciseType {
        return if (isMotionCoachEnabled) EventExerciseType.MotionCoach else EventExerciseType.Video
    }

    fun trackSelect(params: ExerciseSelectEvent.Params) {
        // No position is attached here, so only the ids, the localized name and the practice type
        // describe the chosen exercise.
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.Select,
                eventObjectType = EventObjectType.Exercise,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                eventObjectProperties = arrayOf(
                    "exercise_id_phys" to params.exerciseIdPhys,
                    "exercise_id_kcc" to params.exerciseIdKcc,
                    "exercise_name_localized" to params.exerciseNameLocalized,
                    "exercise_practice_type" to
                        toPracticeType(params.isMotionCoachEnabledExercise).serializedName
                )
            )
        )
    }

    /**
     * The name is required, while both ids are nullable and are placed as null values when absent.
     */
    data class Params(
        val exerciseIdPhys: Long?,
        val exerciseIdKcc: Long?,
        val exerciseNameLocalized: String,
        val isMotionCoachEnabledExercise: Boolean,
        val screenName: EventScreenName
    )
}
