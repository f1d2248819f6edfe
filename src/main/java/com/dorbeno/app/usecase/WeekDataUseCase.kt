package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer

/**
 * Adds up the minutes of the week's card offers, one offer at a time from the source.
 */
class WeekDataUseCase(private val weekDataSource: WeekDataSource) : CardDurationUseCase {
    override fun getDuration(cardOffers: List<CardOffer>): Int =
        cardOffers.sumOf { weekDataSource.getMinutes(it) }
}
