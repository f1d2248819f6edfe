package com.dorbeno.app.usecase;

import com.dorbeno.app.model.CardOffer;
import com.dorbeno.app.model.CardOfferList;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Use case that allows processing list of card offers.
 */
public interface CardOffersUseCase {

    /**
     * Returns all loaded card offers.
     * @return {@link Collection} of card offers.
     */
    Collection<CardOffer> getCards();

    /**
     * Loads card offers.
     * @param onLevelAndCardsLoaded Callback that is called when card offers are loaded.
     */
    void loadCards(final Function0<Unit> onLevelAndCardsLoaded);

    /**
     * Loads {@link CardOfferList}.
     * @param cont Coroutine continuation instance.
     * @return Loaded {@link CardOfferList}.
     */
    Object loadCardOfferList(Continuation<? super CardOfferList> cont);

    final class Companion {
        /**
         * Handles a loadCards call with the callback left out. If bit 1 of mask is set, the
         * callback was omitted and null is passed on. For example, mask 1 forwards null and mask 0
         * forwards the given callback.
         */
        public static void loadCards(CardOffersUseCase cardOffersUseCase,
                                     Function0 onLevelAndCardsLoaded, int mask, Object object) {

            // A non-null last argument is always rejected with UnsupportedOperationException, so
            // callers must pass null.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: loadCards");
            } else {
                if ((mask & 1) != 0) {
                    onLevelAndCardsLoaded = null;
                }

                cardOffersUseCase.loadCards(onLevelAndCardsLoaded);
                return;
            }
        }
    }
}
