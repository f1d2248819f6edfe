/*
 * Records a tile-selection event for a small tile on the guided Today screen, deriving the checkup
 * id or card offer from the tile's small type.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.view.main.today.CardOfferSmallType
import com.dorbeno.app.view.main.today.CheckupSmallType
import com.dorbeno.app.view.main.today.SmallTile

class SmallTileSelectTrackingUseCase(
    private val trackSelectTileUseCase: TrackSelectTileUseCase
) : TodayTileListener {

    override fun bindTile(smallTile: SmallTile) {
        with(smallTile) {
            // The safe casts leave each value null unless smallType is the matching kind, so a
            // checkup tile sends only a checkupId and a card offer tile only a cardOffer.
            val checkupId = (smallType as? CheckupSmallType)?.checkup?.id
            val cardOffer = (smallType as? CardOfferSmallType)?.cardOffer
            trackSelectTileUseCase.trackTileSelect(
                screenName = ScreenName.GuidedToday,
                carouselName = tileTracking.carouselName,
                rowIndex = tileTracking.positionRowIndex,
                columnIndex = tileTracking.positionColumnIndex,
                checkupId = checkupId,
                label = null,
                cardOffer = cardOffer
            )
        }
    }
}
