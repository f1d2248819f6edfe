/*
 * Sends card lifecycle events through GdprCrmUseCase. Each subclass fixes one event name, and
 * track adds the card and program ids and titles to the parameters before sending.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.model.CardOffer
import gdpr.GdprCrmUseCase

abstract class CardEvent(
    private val eventName: String,
    private val gdprCrmUseCase: GdprCrmUseCase
) {
    /**
     * The caller's map is modified in place: the four card keys are added and overwrite any
     * entries with the same names. The default argument creates a fresh map on each call.
     */
    fun track(cardOffer: CardOffer, additionalParams: MutableMap<String, Any?> = mutableMapOf()) {
        additionalParams += mapOf(
            "card_id" to cardOffer.card.id,
            "card_title" to cardOffer.card.title,
            "program_id" to cardOffer.card.programVersion.program.id,
            "program_title" to cardOffer.card.programVersion.program.title
        )
        gdprCrmUseCase.trackEvent(eventName, additionalParams)
    }

    class CardStartedEvent(
        gdprCrmUseCase: GdprCrmUseCase
    ) : CardEvent("card_started", gdprCrmUseCase)

    class CardCompletedEvent(
        gdprCrmUseCase: GdprCrmUseCase
    ) : CardEvent("card_completed", gdprCrmUseCase)

    class CardCancelledEvent(
        gdprCrmUseCase: GdprCrmUseCase
    ) : CardEvent("card_cancelled", gdprCrmUseCase)

    companion object
}
