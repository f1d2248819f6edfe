package com.dorbeno.app.usecase;

import com.dorbeno.app.model.CardOffer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CardOfferPersister {
    /**
     * The Continuation parameter makes this a Kotlin suspend function as seen from Java. It
     * completes with Unit.
     */
    Object saveCardOffers(List<CardOffer> offers, Continuation<? super Unit> cont);
}
