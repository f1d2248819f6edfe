/*
 * Sends a tile-container event through TrackingRepository for the big tile on the guided Today
 * screen, built from the card offer held by the view group.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.TileContainerType
import com.dorbeno.app.model.tracking.param.TileEvent
import com.dorbeno.app.view.main.today.BigTileViewGroup

class BigTileTrackingUseCase(
    private val trackingRepository: TrackingRepository
) : TodayViewListener {

    override fun bindView(bigTileViewGroup: BigTileViewGroup) {
        // Position is fixed at row 1, column 1 with no carousel name, and the container type is
        // SCREEN, unlike selection events, which read their positions from the tile.
        trackingRepository.trackTileContainer(
            tileEvent = TileEvent(
                screenName = ScreenName.GuidedToday,
                carouselName = null,
                positionRowIndex = 1,
                positionColumnIndex = 1,
                tileVisualFilename = null,
                milestoneId = null,
                cardOfferId = bigTileViewGroup.cardOffer.id,
                cardId = bigTileViewGroup.cardOffer.card.id,
                cardTitle = bigTileViewGroup.cardOffer.card.title,
                programCategory = bigTileViewGroup.cardOffer.card
                    .programVersion.program.programCategoryName,
                programName = bigTileViewGroup.cardOffer.card
                    .programVersion.program.programCategoryTitle,
                cardType = bigTileViewGroup.cardOffer.card
                    .type.takeIf {
                        // An UnknownCard type is reported as a null cardType, and any other type
                        // is sent as its enum name.
                        it != CardType.UnknownCard
                    }?.name
            ),
            tileContainerType = TileContainerType.SCREEN
        )
    }
}
