package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer

interface CardDurationUseCase {
    /**
     * The minutes the given card offers take together.
     */
    fun getDuration(cardOffers: List<CardOffer>): Int
}
