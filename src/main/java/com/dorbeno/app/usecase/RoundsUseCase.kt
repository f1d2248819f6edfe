/*
 * Scores a card offer by the position of its rounds within its optional rounds range.
 */
package com.dorbeno.app.usecase

import gdpr.GdprAbTestingUseCase
import com.dorbeno.app.model.CardOffer

class RoundsUseCase(
    private val gdprABTestingUseCase: GdprAbTestingUseCase,
) : CardOfferScorer {

    override fun getCompletedPoints(cardOffer: CardOffer): Int {
        // Example: for range 2..4 with 3 rounds, the index is 1 and the result is 3.
        return cardOffer.optionalRoundsRange.toList()[getTotalPoints(cardOffer)]
    }

    override fun getTotalPoints(cardOffer: CardOffer): Int {
        // While the A/B test is enabled, offers with fewer than two completed cards get index 0,
        // which is the first round option.
        return if (gdprABTestingUseCase.isEnabled() && cardOffer.completedCardsForProgramCount < 2) {
            0
        } else {
            cardOffer.optionalRoundsRange.indexOf(cardOffer.rounds)
        }
    }

    companion object
}
