/*
 * Pairs a card-completion response with the card offer it belongs to.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardCompletedResponse
import com.dorbeno.app.model.CardOffer

class CardCompletedParams(
    val cardCompletedResponse: CardCompletedResponse,
    val cardOffer: CardOffer,
)
