package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType

/**
 * The minutes of one card offer, counted as the Today tiles count them: a phys card by its steps
 * and default rounds, an audio card by its default length, a warm-up as one minute. Edu and other
 * cards have no measured length and count 0.
 */
class WeekDataSource {

    private val durations: ScoreCalculator = PhysDurationUseCaseImpl(object : CardOfferScorer {
        override fun getCompletedPoints(cardOffer: CardOffer): Int = cardOffer.rounds

        override fun getTotalPoints(cardOffer: CardOffer): Int =
            cardOffer.optionalRoundsRange.indexOf(cardOffer.rounds)
    })

    fun getMinutes(cardOffer: CardOffer): Int = when (cardOffer.card.type) {
        CardType.PhysCard -> durations.calculateCardScore(cardOffer)
        CardType.AudioCard -> durations.calculateLevel(cardOffer.card.defaultSecondsVariant)
        CardType.WarmupCard -> durations.totalScore
        else -> 0
    }
}
