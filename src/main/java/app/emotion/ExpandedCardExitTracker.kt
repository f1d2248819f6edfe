/*
 * Sends a lifecycle exit event for an expanded card, attaching the same eight card and program
 * properties as the therapy card trackers. track builds the pairs and hands them to TrackEvent in
 * one send, with nothing stored between calls.
 */
package app.emotion

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class ExpandedCardExitTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName,
        val cardOfferId: Long?,
        val cardId: Long?,
        val cardName: String?,
        val programCategory: String?,
        val programName: String?,
        val cardType: String?,
        val cardModality: String?,
        val cardVisualFilename: String?
    )

    fun track(params: Params) {
        val property = arrayOf<Pair<String, Any?>>(
            "card_offer_id" to params.cardOfferId,
            "card_id" to params.cardId,
            "card_name" to params.cardName,
            "program_category" to params.programCategory,
            "program_name" to params.programName,
            "card_type" to params.cardType,
            "card_modality" to params.cardModality,
            "card_visual_filename" to params.cardVisualFilename
        )

        /**
         * The area is Lifecycle and the object type is ExpandedCard rather than Card, so this
         * event differs from a card cancel in those two values as well as in the Exit action.
         */
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Lifecycle,
                EventAction.Exit,
                EventObjectType.ExpandedCard,
                EventSource.Client,
                params.screenName,
                *property
            )
        )
    }
}
