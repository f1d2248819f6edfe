/*
 * Sends a lifecycle event when a difficulty value is selected for a card, with the card and
 * program details attached as properties. Unlike the card trackers, it puts difficulty_value first
 * and puts the program fields last.
 */
package app.emotion

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import tracking.TrackEvent

class DifficultySelectTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName,
        val difficultyValue: Double?,
        val cardId: Long?,
        val cardOfferId: Long?,
        val cardName: String?,
        val cardType: String?,
        val cardModality: String?,
        val cardVisualFilename: String?,
        val programCategory: String?,
        val programName: String?
    )

    /**
     * Builds nine pairs and sends them with named arguments, which are needed because the source
     * argument is skipped. The spread passes the pair array into the named vararg.
     */
    fun track(params: Params) {
        /**
         * difficulty_value is paired even when it is null, so the array always holds nine entries,
         * with the Double sitting alongside the Long and String values.
         */
        val property = arrayOf<Pair<String, Any?>>(
            "difficulty_value" to params.difficultyValue,
            "card_id" to params.cardId,
            "card_offer_id" to params.cardOfferId,
            "card_name" to params.cardName,
            "card_type" to params.cardType,
            "card_modality" to params.cardModality,
            "card_visual_filename" to params.cardVisualFilename,
            "program_category" to params.programCategory,
            "program_name" to params.programName
        )

        // The event source is left at its default value.
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Lifecycle,
                EventAction.Select,
                EventObjectType.Difficulty,
                eventScreenName = params.screenName,
                eventObjectProperties = *property
            )
        )
    }
}
