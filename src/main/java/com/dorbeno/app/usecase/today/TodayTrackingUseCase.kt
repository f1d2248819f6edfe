/*
 * Records tile selections in the linear Today list and vertical list scrolling, using
 * TrackSelectTileUseCase and TrackingRepository.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.ScrollDirection
import app.ui.minicard.TodayContent

class TodayTrackingUseCase(
    private val trackingRepository: TrackingRepository,
    private val trackSelectTileUseCase: TrackSelectTileUseCase
) :
    TodayTilesEvents {

    /**
     * A checkup selection is tracked on LinearToday with the item's index as the row, no column,
     * and the checkup's id.
     */
    override fun onSelectionChanged(checkupTrainingItem: TodayContent.CheckupItem) {
        trackSelectTileUseCase.trackTileSelect(
            screenName = ScreenName.LinearToday,
            carouselName = null,
            rowIndex = checkupTrainingItem.index,
            columnIndex = null,
            checkupId = checkupTrainingItem.checkup.id,
            label = null,
            cardOffer = null
        )
    }

    /**
     * Works like checkup selection but sends the card offer and no checkup id.
     */
    override fun onTileUpdated(item: TodayContent.CardOfferItem) {
        trackSelectTileUseCase.trackTileSelect(
            screenName = ScreenName.LinearToday,
            carouselName = null,
            rowIndex = item.index,
            columnIndex = null,
            checkupId = null,
            label = null,
            cardOffer = item.cardOffer
        )
    }

    /**
     * Reports the list scroll on GuidedToday, not LinearToday. A true value means UP and false
     * means DOWN, while isScrollable fills top and isVisible fills bottom.
     */
    override fun updateFlags(value: Boolean, isScrollable: Boolean, isVisible: Boolean) {
        trackingRepository.trackListScroll(
            screenName = ScreenName.GuidedToday,
            scrollDirection = if (value) {
                ScrollDirection.UP
            } else {
                ScrollDirection.DOWN
            },
            top = isScrollable,
            bottom = isVisible
        )
    }

    companion object
}
