/*
 * Reports a tile interaction with its screen, position and visual, plus an optional card or
 * milestone payload.
 */
package com.dorbeno.app.model.tracking.param

import com.dorbeno.app.model.ProgramCategoryName
import com.dorbeno.app.model.tracking.ScreenName

/**
 * Only the screen and row index are required; all other fields may be null.
 */
data class TileEvent(
    val screenName: ScreenName,

    val carouselName: String?,

    val positionRowIndex: Int,
    val positionColumnIndex: Int?,

    val tileVisualFilename: String?,

    // Additional tile payload parameters
    val milestoneId: Long?,
    val cardOfferId: Long?,
    val cardId: Long?,
    val cardTitle: String?,
    val programCategory: ProgramCategoryName?,
    val programName: String?,
    val cardType: String?,
)
