/*
 * Builds a TileEvent from a tile's screen, position and optional checkup or card offer, then sends
 * it through TrackingRepository.trackTile for the tile-selection use cases in this package.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.TileEvent

class TrackSelectTileUseCase(
    private val trackingRepository: TrackingRepository,
) {
    fun trackTileSelect(
        screenName: ScreenName,
        carouselName: String?,
        rowIndex: Int,
        columnIndex: Int?,
        checkupId: Long?,
        label: String? = null,
        cardOffer: CardOffer?
    ) {
        // label is sent as tileVisualFilename and checkupId as milestoneId. With a null cardOffer
        // every card field is null, and an UnknownCard type is sent as a null cardType rather than
        // its name.
        trackingRepository.trackTile(
            tileEvent = TileEvent(
                screenName = screenName,
                carouselName = carouselName,
                positionRowIndex = rowIndex,
                positionColumnIndex = columnIndex,
                tileVisualFilename = label,
                milestoneId = checkupId,
                cardOfferId = cardOffer?.id,
                cardId = cardOffer?.card?.id,
                cardTitle = cardOffer?.card?.title,
                programCategory = cardOffer?.card?.programVersion?.program?.programCategoryName,
                programName = cardOffer?.card?.programVersion?.program?.programCategoryTitle,
                cardType = cardOffer?.card?.type?.takeIf {
                    it != CardType.UnknownCard
                }?.name
            )
        )
    }
}
