/*
 * Completion record for an audio card that also keeps the seconds variant used.
 */
package com.dorbeno.app.model

import java.util.Date

class AudioCardCompleted(cardOffer: CardOffer, cardOfferId: Long, completedAt: Date, val secondsVariantUsed: Int) :
        CardCompleted(cardOffer, cardOfferId, completedAt)
