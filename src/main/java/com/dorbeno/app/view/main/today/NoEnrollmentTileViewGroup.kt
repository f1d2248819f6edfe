/*
 * Tile group with a title, button text, optional Lottie asset and a color passed to the base
 * class; every such group diffs as the same item, content compared field by field.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.utils.DiffItem

data class NoEnrollmentTileViewGroup(
    val title: String,
    val buttonText: String,
    val lottieAsset: LottieCacheData?,
    override val color: Int
) : TodayTileGroup(color) {
    override fun isTheSame(diffItem: DiffItem): Boolean = diffItem is NoEnrollmentTileViewGroup

    override fun isContentTheSame(diffItem: DiffItem): Boolean =
        diffItem is NoEnrollmentTileViewGroup && diffItem == this
}
