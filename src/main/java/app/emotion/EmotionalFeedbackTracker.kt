/*
 * Sends one analytics event when emotional feedback on a card is recorded, using the injected
 * TrackEvent. A caller fills one Params value and passes it to trackEmotionalFeedback. That method
 * fixes the area, action and object type, and maps each remaining field to a snake_case property
 * key. The class keeps no state of its own.
 */
package app.emotion

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import tracking.TrackEvent

class EmotionalFeedbackTracker(
    private val trackEvent: TrackEvent
) {
    fun trackEmotionalFeedback(params: Params) {
        // Every Params field except screenName goes into the properties array unchanged, so a null
        // value still appears under its key rather than being left out.
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Lifecycle,
                eventAction = EventAction.Select,
                eventObjectType = EventObjectType.EmotionalFeedback,
                eventScreenName = params.screenName,
                eventObjectProperties = arrayOf(
                    "emotional_feedback_value" to params.emotionalFeedbackValue,
                    "card_id" to params.cardId,
                    "card_offer_id" to params.cardOfferId,
                    "card_name" to params.cardName,
                    "card_type" to params.cardType,
                    "card_modality" to params.cardModality,
                    "card_visual_filename" to params.cardVisualFilename,
                    "program_category" to params.programCategory,
                    "program_name" to params.programName,
                ),
            )
        )
    }

    data class Params(
        val screenName: EventScreenName,
        val emotionalFeedbackValue: Double?,
        val cardId: Long?,
        val cardOfferId: Long?,
        val cardName: String?,
        val cardType: String?,
        val cardModality: String?,
        val cardVisualFilename: String?,
        val programCategory: String?,
        val programName: String?
    )
}
