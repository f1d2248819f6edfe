/*
 * Sends a therapy card cancel event. A caller fills Params with the screen and the card details,
 * and track flattens them into keyed pairs and passes them to the injected TrackEvent in one send
 * call. Nothing is kept between calls.
 */
package app.emotion

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class CardCancelTracker(private val trackEvent: TrackEvent) {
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
        /**
         * Every field is paired with its key even when it is null, so the array always holds eight
         * entries in this order. Typing it as Pair<String, Any?> lets Long and String values share
         * one array.
         */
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

        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Therapy,
                EventAction.Cancel,
                EventObjectType.Card,
                EventSource.Client,
                params.screenName,
                *property
            )
        )
    }
}
