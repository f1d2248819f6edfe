/*
 * Records a completed card offer and passes all of its fields to CardCompleted.
 */
package com.dorbeno.app.model

import java.util.Date

class UniversalCardCompleted(
    cardOffer: CardOffer, cardOfferId: Long, completedAt: Date
) : CardCompleted(cardOffer, cardOfferId, completedAt)
