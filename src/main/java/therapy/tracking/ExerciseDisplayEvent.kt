/*
 * Reports that an exercise was shown on a screen, including its row and column position.
 * trackDisplay turns a Params value into one Display event with fixed therapy, exercise and client
 * tags and passes it to the injected TrackEvent, keeping no state between calls.
 */
package therapy.tracking

import com.dorbeno.tracking.domain.model.type.EventExerciseType
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class ExerciseDisplayEvent(
    private val trackEvent: TrackEvent
) {
    /**
     * True selects MotionCoach and false selects Video; the result is sent by its serializedName.
     */
    private fun toPracticeType(isMotionCoachEnabled: Boolean): EventExerciseType {
        return if (isMotionCoachEnabled) EventExerciseType.MotionCoach else EventExerciseType.Video
    }

    fun trackDisplay(params: Params) {
        // positionColumnIndex may be null and is then placed as a null value, while
        // positionRowIndex is always an Int.
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.Display,
                eventObjectType = EventObjectType.Exercise,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                eventObjectProperties = arrayOf(
                    "exercise_id_phys" to params.exerciseIdPhys,
                    "exercise_id_kcc" to params.exerciseIdKcc,
                    "exercise_name_localized" to params.exerciseNameLocalized,
                    "position_row_index" to params.positionRowIndex,
                    "position_column_index" to params.positionColumnIndex,
                    "exercise_practice_type" to
                        toPracticeType(params.isMotionCoachEnabledExercise).serializedName
                )
            )
        )
    }

    /**
     * exerciseNameLocalized is non-null here, so a name must be supplied, while both ids may be
     * null.
     */
    data class Params(
        val exerciseIdPhys: Long?,
        val exerciseIdKcc: Long?,
        val exerciseNameLocalized: String,
        val isMotionCoachEnabledExercise: Boolean,
        val positionRowIndex: Int,
        val positionColumnIndex: Int?,
        val screenName: EventScreenName
    )
}
