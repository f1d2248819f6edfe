/*
 * Filters card offers down to valid offers of a known type, then derives lazily cached views of
 * the uncompleted ones and of those keyed by id. Validation and error reporting therefore run
 * once, on first access.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep
import com.dorbeno.app.manager.Marker
import com.dorbeno.app.utils.ErrorReporter

@Keep
class CardOfferList (val cardOffers: List<CardOffer> = emptyList()): Marker {

    val compatibleCardOffers by lazy {
        cardOffers.mapNotNull {
            val isValid = it.isValid()
            // Invalid warmup offers are dropped without logging or reporting. Other invalid offers
            // are logged in detail and reported.
            if (!isValid && it.card.type != CardType.WarmupCard) {
              ErrorReporter.logError("-- Log Validation. --")
              it.logValidation()
                ErrorReporter.report(Exception("CardOffer ${it.id} with cardType ${it.card.type} is invalid"))
            }
            // UnknownCard offers are excluded even when they pass validation.
            if (isValid && it.card.type != CardType.UnknownCard) {
                it
            } else {
                null
            }
        }
    }

    val uncompletedCardOffers by lazy {
        compatibleCardOffers.filter { it.cardCompletion == null }
    }

    val uncompletedCardOffersMap by lazy {
        uncompletedCardOffers.associateBy { it.id }
    }
}
