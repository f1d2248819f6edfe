/*
 * Base completion record. Because of @Transient, Gson skips cardOffer but still serializes
 * cardOfferId and completedAt.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep
import java.util.Date

@Keep
open class CardCompleted(@Transient val cardOffer: CardOffer,
                         val cardOfferId: Long,
                         val completedAt: Date)
