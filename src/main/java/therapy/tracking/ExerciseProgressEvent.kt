/*
 * Reports intermediate progress through a therapy exercise, one event per call. trackProgress
 * builds a Progress event with fixed therapy, exercise and client tags and takes the screen from
 * Params. It attaches the current counter, its maximum, the exercise ids, the name, the session id
 * and the practice type, then hands the event to the injected TrackEvent. The class keeps no
 * counters of its own, so the caller supplies the current count every time.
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

class ExerciseProgressEvent(
    private val trackEvent: TrackEvent
) {
    /**
     * A true flag maps to MotionCoach and a false flag to Video.
     */
    private fun toPracticeType(isMotionCoachEnabled: Boolean): EventExerciseType {
        return if (isMotionCoachEnabled) EventExerciseType.MotionCoach else EventExerciseType.Video
    }

    fun trackProgress(params: Params) {
        // progress_counter carries the running value, for example 4 with progress_max 12, and the
        // caller decides how often to send it.
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.Progress,
                eventObjectType = EventObjectType.Exercise,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                eventObjectProperties = arrayOf(
                    "progress_type" to params.progressType.serializedName,
                    "progress_counter" to params.progressCounter,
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

    data class Params(
        val screenName: EventScreenName,
        val progressType: ProgressType,
        val progressCounter: Int,
        val progressMax: Int,
        val exerciseIdPhys: Long?,
        val exerciseIdKcc: Long?,
        val exerciseNameLocalized: String?,
        val isMotionCoachEnabledExercise: Boolean,
        val sessionId: String?
    )
}
