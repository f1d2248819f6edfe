/*
 * Records a tile-selection event for the big tile on the guided Today screen by passing the tile's
 * tracking position, carousel name and card offer to TrackSelectTileUseCase.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.view.main.today.BigTileViewGroup

class BigTileSelectTrackingUseCase(
    private val trackSelectTileUseCase: TrackSelectTileUseCase
) : TodayScreenListener {
    /**
     * No checkup id or label is sent, and the row and column come from the tile's own tileTracking
     * rather than fixed values.
     */
    override fun bindScreen(bigTileViewGroup: BigTileViewGroup) {
        trackSelectTileUseCase.trackTileSelect(
            screenName = ScreenName.GuidedToday,
            carouselName = bigTileViewGroup.tileTracking.carouselName,
            rowIndex = bigTileViewGroup.tileTracking.positionRowIndex,
            columnIndex = bigTileViewGroup.tileTracking.positionColumnIndex,
            checkupId = null,
            label = null,
            cardOffer = bigTileViewGroup.cardOffer
        )
    }
}
