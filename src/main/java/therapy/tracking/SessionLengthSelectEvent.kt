/*
 * Reports which session length the user chose, together with the lengths that were offered, the
 * default, and the card and program the choice belongs to. trackSessionLengthSelect builds one
 * Select event with object type SessionLength and hands it to the injected TrackEvent.
 */
package therapy.tracking

import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class SessionLengthSelectEvent(
    private val trackEvent: TrackEvent
) {
    fun trackSessionLengthSelect(params: Params) {
        // sessionLengthsOffered is attached as the List itself, for example [5, 10, 15] with 10
        // selected and 10 as the default, and the selected and default values are passed as given,
        // separately from the list.
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Therapy,
                eventAction = EventAction.Select,
                eventObjectType = EventObjectType.SessionLength,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                eventObjectProperties = arrayOf(
                    "session_length_selected" to params.sessionLengthSelected,
                    "session_lengths_offered" to params.sessionLengthsOffered,
                    "session_length_default" to params.sessionLengthDefault,
                    "card_id" to params.cardId,
                    "card_offer_id" to params.cardOfferId,
                    "card_name" to params.cardName,
                    "card_type" to params.cardType,
                    "card_modality" to params.cardModality,
                    "card_visual_filename" to params.cardVisualFilename,
                    "program_category" to params.programCategory,
                    "program_name" to params.programName
                )
            )
        )
    }

    private companion object

    /**
     * Only the screen and the three length values are required, and every card and program field
     * is nullable and is placed as a null value when absent.
     */
    data class Params(
        val screenName: EventScreenName,
        val sessionLengthSelected: Int,
        val sessionLengthsOffered: List<Int>,
        val sessionLengthDefault: Int,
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
