/*
 * Sends a therapy card complete event with the same shape as the cancel and start trackers, except
 * that Params has no visual filename, so only seven properties go out. track builds the pairs and
 * passes them to TrackEvent in one send.
 */
package app.emotion

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class CardCompleteTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName,
        val cardOfferId: Long?,
        val cardId: Long?,
        val cardName: String?,
        val programCategory: String?,
        val programName: String?,
        val cardType: String?,
        val cardModality: String?
    )

    fun track(params: Params) {
        val property = arrayOf<Pair<String, Any?>>(
            "card_offer_id" to params.cardOfferId,
            "card_id" to params.cardId,
            "card_name" to params.cardName,
            "program_category" to params.programCategory,
            "program_name" to params.programName,
            "card_type" to params.cardType,
            "card_modality" to params.cardModality
        )

        /**
         * The arguments are positional, so area, action, object type, source and screen must stay
         * in this order. The spread operator passes the pairs as the trailing vararg.
         */
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Therapy,
                EventAction.Complete,
                EventObjectType.Card,
                EventSource.Client,
                params.screenName,
                *property
            )
        )
    }
}
