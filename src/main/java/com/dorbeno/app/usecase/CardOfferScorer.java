package com.dorbeno.app.usecase;

import com.dorbeno.app.model.CardOffer;

/**
 * Interface that allows providing specific points per content or content type.
 */
public interface CardOfferScorer {
    /**
     * Points earned for the offer so far, reported separately from getTotalPoints for the same
     * offer.
     */
    int getCompletedPoints(CardOffer cardOffer);

    int getTotalPoints(CardOffer cardOffer);
}
