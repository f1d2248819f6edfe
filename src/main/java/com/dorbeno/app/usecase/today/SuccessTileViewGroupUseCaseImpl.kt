package com.dorbeno.app.usecase.today

import android.graphics.Color
import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.model.TodayTilesGroup
import com.dorbeno.app.view.main.today.SuccessTileViewGroup

/**
 * This use case creates a view group for a Success tile
 */
class SuccessTileViewGroupUseCaseImpl : TodayTilesViewFactory {

    /**
     * Creates a view group for a Today Tile Group that contains exactly one tile
     */
    override fun createViewModel(
        todayTilesGroup: TodayTilesGroup,
        lottieFiles: MutableMap<String, LottieCacheData>,
    ): SuccessTileViewGroup? {
        // Check if the provided Today Tile Group is valid
        val tile = todayTilesGroup.tiles.singleOrNull() ?: return null

        // A missing animation is passed on as null. A malformed color makes Color.parseColor throw
        // instead of returning null.
        return SuccessTileViewGroup(
            tile.title,
            tile.description,
            lottieFiles[tile.asset.url],
            Color.parseColor(tile.color),
        )
    }
}
