/*
 * Maps a Today tile group into a horizontal carousel of small tiles, one for each usable card
 * offer or checkup in each tile's content. createBinder walks the tiles in order and calls the two
 * private builders, which share title, hint, parsed color, tracking position and cached Lottie
 * asset but differ in small type and icon table.
 */
package com.dorbeno.app.usecase.today

import android.graphics.Color
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferTileContent
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.model.CheckupTileContent
import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.model.TileIcon
import com.dorbeno.app.model.TodayTile
import com.dorbeno.app.model.TodayTilesGroup
import com.dorbeno.app.view.main.today.CardOfferSmallType
import com.dorbeno.app.view.main.today.CheckupSmallType
import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup
import com.dorbeno.app.view.main.today.SmallTile
import com.dorbeno.app.view.main.today.TileTracking

class TodayTileGroupMapper : TodayTilesBinder {

    /**
     * Builds a card offer SmallTile. PLAY, READ and LISTEN map to their own drawables, and every
     * other icon value gets the physical-activity icon.
     */
    private fun createCardOfferTile(
        tile: TodayTile,
        data: CardOffer,
        rowIndex: Int,
        columnIndex: Int,
        trackingName: String?,
        lottieFiles: Map<String, LottieCacheData>
    ): SmallTile {
        return SmallTile(
            smallType = CardOfferSmallType(data),
            title = tile.title,
            description = tile.description,
            icon = when (tile.icon) {
                TileIcon.PLAY -> R.drawable.guided_today_tile_play_icon
                TileIcon.READ -> R.drawable.guided_today_tile_edu_icon
                TileIcon.LISTEN -> R.drawable.guided_today_tile_audio_icon
                else -> R.drawable.guided_today_tile_phys_active_icon
            },
            duration = tile.hint,
            color = Color.parseColor(tile.color),
            tileTracking = TileTracking(
                positionRowIndex = rowIndex,
                positionColumnIndex = columnIndex,
                carouselName = trackingName
            ),
            lottieAsset = lottieFiles[tile.asset.url]
        )
    }

    /**
     * Builds a checkup SmallTile. Only READ and LISTEN have their own icons here, so PLAY and
     * every other value get the physical-activity icon.
     */
    private fun createCheckupTile(
        tile: TodayTile,
        data: Checkup,
        rowIndex: Int,
        columnIndex: Int,
        trackingName: String?,
        lottieFiles: Map<String, LottieCacheData>
    ): SmallTile {
        return SmallTile(
            smallType = CheckupSmallType(data),
            title = tile.title,
            description = tile.description,
            icon = when (tile.icon) {
                TileIcon.READ -> R.drawable.guided_today_tile_edu_icon
                TileIcon.LISTEN -> R.drawable.guided_today_tile_audio_icon
                else -> R.drawable.guided_today_tile_phys_active_icon
            },
            duration = tile.hint,
            color = Color.parseColor(tile.color),
            tileTracking = TileTracking(
                positionRowIndex = rowIndex,
                positionColumnIndex = columnIndex,
                carouselName = trackingName
            ),
            lottieAsset = lottieFiles[tile.asset.url]
        )
    }

    override fun createBinder(
        group: TodayTilesGroup,
        lottieFiles: Map<String, LottieCacheData>,
        rowIndex: Int
    ): HorizontalCarouselTileViewGroup? {
        // Holds both card offer and checkup tiles in the order they are found, and its size also
        // supplies the next 1-based column index.
        val cardOfferTiles = mutableListOf<SmallTile>()
        group.tiles.forEach { tile ->
            tile.content.firstOrNull {
                // Takes the first CardOfferTileContent whose card type is known and whose offer
                // passes isValid(), so a failing entry is skipped in favor of a later one that
                // passes. The cast after firstOrNull restores the subtype that the lambda checked.
                it is CardOfferTileContent &&
                    it.data.card.type != CardType.UnknownCard &&
                    it.data.isValid()
            }?.let { it as CardOfferTileContent }?.data?.let { cardOffer ->
                cardOfferTiles += createCardOfferTile(
                    tile,
                    cardOffer,
                    rowIndex,
                    cardOfferTiles.size + 1,
                    group.trackingName,
                    lottieFiles
                )
            }
            // A tile can yield both a card offer tile and a checkup tile, with the checkup tile
            // added second. For example, tile A with only an offer gets column 1, tile B with both
            // gets columns 2 and 3, and a tile with neither adds nothing and leaves no gap.
            tile.content.firstOrNull {
                it is CheckupTileContent
            }?.let { it as CheckupTileContent }?.data?.let { checkup ->
                cardOfferTiles += createCheckupTile(
                    tile,
                    checkup,
                    rowIndex,
                    cardOfferTiles.size + 1,
                    group.trackingName,
                    lottieFiles
                )
            }
        }
        // An empty result gives null instead of a carousel with no tiles.
        return if (cardOfferTiles.isEmpty()) {
            null
        } else {
            HorizontalCarouselTileViewGroup(
                title = group.groupTitle,
                tiles = cardOfferTiles,
                trackingName = group.trackingName
            )
        }
    }
}
