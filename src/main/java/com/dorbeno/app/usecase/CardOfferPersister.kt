package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer

interface CardOfferPersister {
    /**
     * Suspends until the card offers are saved.
     */
    suspend fun saveCardOffers(offers: List<CardOffer>)
}
