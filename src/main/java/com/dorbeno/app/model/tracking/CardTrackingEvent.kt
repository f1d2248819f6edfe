/*
 * Carries a card's tracking details along with its screen; only the screen is required, and every
 * other field may be null.
 */
package com.dorbeno.app.model.tracking

import com.dorbeno.app.model.ProgramCategoryName

class CardTrackingEvent(
    val screenName: ScreenName,
    val cardOfferId: Long?,
    val cardId: Long?,
    val cardName: String?,
    val programCategory: ProgramCategoryName?,
    val programName: String?,
    val cardType: String?,
    val cardModality: String?,
    val cardVisualFilename: String?,
)
