/*
 * A CardCompleted record that also carries a Double score.
 */
package com.dorbeno.app.model

import java.util.Date

class WarmUpCardCompleted(cardOffer: CardOffer, cardOfferId: Long, completedAt: Date, val score: Double) : CardCompleted(cardOffer, cardOfferId, completedAt)
