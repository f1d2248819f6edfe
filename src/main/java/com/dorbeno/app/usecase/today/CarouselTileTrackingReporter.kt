/*
 * Sends one tracking event for each visible carousel tile. Each SmallTile's row and column
 * position is packed into a TileEvent. Offer, card and program details are added when the tile is
 * a card offer, and the milestone ID is added when it is a checkup. Every event is reported with
 * the CAROUSEL container type on the GuidedToday screen.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.TileContainerType
import com.dorbeno.app.model.tracking.param.TileEvent
import com.dorbeno.app.view.main.today.CardOfferSmallType
import com.dorbeno.app.view.main.today.CheckupSmallType
import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup
import com.dorbeno.app.view.main.today.SmallTile

class CarouselTileTrackingReporter(
    private val kaiaTrackingRepository: TrackingRepository,
) : TodayTilesRenderer {
    /**
     * The view group argument is never read here; only the visible items drive the events.
     */
    override fun render(
        horizontalCarouselTileViewGroup: HorizontalCarouselTileViewGroup,
        listOfVisibleItems: MutableList<SmallTile>,
    ) {
        // An empty list sends nothing, and a tile listed twice is tracked twice.
        listOfVisibleItems.forEach { smallTile ->
            val eventTracking = smallTile.tileTracking

            // A tile's type is at most one of these two, so at least one of cardOffer and checkup
            // stays null. Any other type leaves both null and sends only the position fields.
            val cardOffer = (smallTile.smallType as? CardOfferSmallType)?.cardOffer
            val checkup = (smallTile.smallType as? CheckupSmallType)?.checkup
            val card = cardOffer?.card

            // The card type is sent as null when the card type is UnknownCard or missing.
            kaiaTrackingRepository.trackTileContainer(
                tileEvent = TileEvent(
                    screenName = ScreenName.GuidedToday,
                    carouselName = eventTracking.carouselName,
                    positionRowIndex = eventTracking.positionRowIndex,
                    positionColumnIndex = eventTracking.positionColumnIndex,
                    tileVisualFilename = null,
                    milestoneId = checkup?.id,
                    cardOfferId = cardOffer?.id,
                    cardId = card?.id,
                    cardTitle = card?.title,
                    programCategory = card?.programVersion?.program?.programCategoryName,
                    programName = card?.programVersion?.program?.programCategoryTitle,
                    cardType = card?.type?.name.takeIf { it != CardType.UnknownCard.name },
                ),
                tileContainerType = TileContainerType.CAROUSEL,
            )
        }
    }
}
