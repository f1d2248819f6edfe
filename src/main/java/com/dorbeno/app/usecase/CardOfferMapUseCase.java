package com.dorbeno.app.usecase;

import com.dorbeno.app.model.CardOffer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Use case that allows processing map of card offers.
 */
public interface CardOfferMapUseCase {

    /**
     * Observe all loaded card offers.
     * @param onOffersLoaded Called when card offers are loaded and ready to use.
     */
    void observeCardOffers(final Function1<? super Map<Long, CardOffer>, Unit> onOffersLoaded);

    /**
     * Indicates whether there are card offers loaded by the use case.
     * @return {@code true} if there are card offers, {@code false} otherwise.
     */
    boolean isEmpty();

    /** Clears the list of cached card offers */
    void clear();
}
