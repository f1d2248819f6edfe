/*
 * Turns one exercise interaction into one tracking event. The caller fills a Params, and track
 * copies it field by field under fixed keys. The area, action, object type and source stay fixed,
 * and the event goes to TrackEvent.send.
 */
package interaction

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

/**
 * Sends a Therapy Select event for an exercise, with its position in the list and the timing of
 * the interaction. Every key is sent, null values included.
 */
class ExerciseInteractionTracker(private val trackEvent: TrackEvent) {
    /**
     * positionRowIndex and screenName are the only fields that cannot be null. screenName is not
     * sent as a key but as the event's screen argument.
     */
    data class Params(
        val exerciseId: String?,
        val positionRowIndex: Int,
        val positionColumnIndex: Int?,
        val exerciseNameLocalized: String?,
        val timeStart: Long?,
        val timeEnd: Long?,
        val duration: Long?,
        val category: String?,
        val subCategory: String?,
        val type: String?,
        val variant: String?,
        val screenName: EventScreenName
    )

    /**
     * Sends one event per call. duration is not worked out here, so for timeStart 1000 and timeEnd
     * 4000 the caller must pass 3000 itself.
     */
    fun track(params: Params) {
        /**
         * The key strings are what receivers see. Renaming a Params property leaves them
         * unchanged, while editing a key string changes the event.
         */
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Therapy,
                EventAction.Select,
                EventObjectType.Exercise,
                EventSource.Client,
                params.screenName,
                "exercise_id" to params.exerciseId,
                "position_row_index" to params.positionRowIndex,
                "position_column_index" to params.positionColumnIndex,
                "exercise_name_localized" to params.exerciseNameLocalized,
                "time_start" to params.timeStart,
                "time_end" to params.timeEnd,
                "duration" to params.duration,
                "category" to params.category,
                "sub_category" to params.subCategory,
                "type" to params.type,
                "variant" to params.variant
            )
        )
    }
}
