/*
 * Records which card offer was disengaged and the time it happened.
 */
package com.dorbeno.app.model

import java.util.Date

class UniversalCardDisengaged(
    val cardOfferId: Long, val disengagedAt: Date
)
