package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferList

/**
 * Use case that allows processing list of card offers.
 */
interface CardOffersUseCase {

    /**
     * Returns all loaded card offers.
     * @return [Collection] of card offers.
     */
    val cards: Collection<CardOffer>?

    /**
     * Loads card offers.
     * @param onLevelAndCardsLoaded Callback that is called when card offers are loaded. It may be
     * left out.
     */
    fun loadCards(onLevelAndCardsLoaded: (() -> Unit)? = null)

    /**
     * Loads [CardOfferList].
     * @return Loaded [CardOfferList].
     */
    suspend fun loadCardOfferList(): CardOfferList?

    /**
     * Saves the given [CardOfferList] and posts it to its observers.
     */
    fun updateCardOffers(cardOfferList: CardOfferList)
}
