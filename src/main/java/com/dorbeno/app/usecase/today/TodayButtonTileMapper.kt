/*
 * Turns a Today tile group into a NoEnrollmentTileViewGroup using only the group's first tile and
 * that tile's first button UI element.
 */
package com.dorbeno.app.usecase.today

import android.graphics.Color
import com.dorbeno.app.model.ButtonTileUiElement
import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.model.TodayTilesGroup
import com.dorbeno.app.view.main.today.NoEnrollmentTileViewGroup

class TodayButtonTileMapper() : TodayGroupViewFactory {
    override fun createGroupView(
        group: TodayTilesGroup,
        lottieFiles: Map<String, LottieCacheData>
    ): NoEnrollmentTileViewGroup? {
        // Returns null when the group has no tiles or the first tile has no ButtonTileUiElement.
        // The Lottie asset is null if the asset URL is missing from lottieFiles, and
        // Color.parseColor throws on an unparsable color.
        return group.tiles.firstOrNull()?.let { todayTile ->
            val uiElement = todayTile.uiElements.firstOrNull { it is ButtonTileUiElement } as? ButtonTileUiElement
            uiElement?.let {
                NoEnrollmentTileViewGroup(
                    title = todayTile.title,
                    buttonText = it.actionText,
                    lottieAsset = lottieFiles[todayTile.asset.url],
                    color = Color.parseColor(todayTile.color)
                )
            }
        }
    }
}
