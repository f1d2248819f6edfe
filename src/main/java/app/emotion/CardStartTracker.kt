/*
 * Sends a therapy card start event. Params carries the screen plus eight nullable card and program
 * fields, and track turns them into key-value pairs for one TrackEvent send. The property keys and
 * their order match the cancel tracker, so the two events carry the same fields.
 */
package app.emotion

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class CardStartTracker(private val trackEvent: TrackEvent) {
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
         * Only the action differs from the cancel event here. EventSource.Client is given
         * explicitly, and the spread puts each pair into the vararg.
         */
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Therapy,
                EventAction.Start,
                EventObjectType.Card,
                EventSource.Client,
                params.screenName,
                *property
            )
        )
    }
}
