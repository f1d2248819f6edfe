/*
 * Turns a tile group that holds exactly one tile with card-offer content into a BigTileViewGroup.
 * It returns null when the group has zero or several tiles, no card-offer content, or no offer
 * data. The tile's animation is looked up by asset URL in the shared Lottie map, and that lookup
 * is null when nothing is cached.
 */
package com.dorbeno.app.usecase.today

import android.graphics.Color
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOfferTileContent
import com.dorbeno.app.model.ButtonTileUiElement
import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.model.TileIcon
import com.dorbeno.app.model.TodayTilesGroup
import com.dorbeno.app.view.main.today.BigTileViewGroup
import com.dorbeno.app.view.main.today.TileTracking

/**
 * This use case creates a view group for a big tile
 */
class BigTileViewGroupUseCaseImpl : TodayTilesPresenterFactory {

    /**
     * Creates a view model for a big Tile
     */
    override fun createPresenter(
        todayTilesGroup: TodayTilesGroup,
        lottieFiles: MutableMap<String, LottieCacheData>,
        index: Int,
    ): BigTileViewGroup? {
        // Check if the provided Today Tile Group is valid
        val tile = todayTilesGroup.tiles.singleOrNull() ?: return null
        // Only the first CardOfferTileContent counts, and other content types are ignored.
        val tileContent = tile.content.filterIsInstance<CardOfferTileContent>().firstOrNull() ?: return null
        val cardOffer = tileContent.data ?: return null
        // Any icon other than READ, LISTEN or PLAY falls back to the physical-activity drawable.
        val eduDrawableId = when (tile.icon) {
            TileIcon.READ -> R.drawable.guided_today_tile_edu_icon
            TileIcon.LISTEN -> R.drawable.guided_today_tile_audio_icon
            TileIcon.PLAY -> R.drawable.guided_today_tile_play_icon
            else -> R.drawable.guided_today_tile_phys_active_icon
        }

        // Only the first button element supplies the action text, and with no button the text
        // passed on is null.
        val buttonTileUiElement = tile.uiElements.mapNotNull { it as? ButtonTileUiElement }.firstOrNull()

        return BigTileViewGroup(
            tile.title,
            tile.description,
            lottieFiles[tile.asset.url],
            eduDrawableId,
            Color.parseColor(tile.color),
            tile.hint,
            cardOffer,
            buttonTileUiElement?.actionText,
            TileTracking(index, 1, null),
        )
    }
}
