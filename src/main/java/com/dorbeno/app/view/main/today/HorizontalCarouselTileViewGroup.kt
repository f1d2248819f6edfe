/*
 * Carousel group of small tiles; all carousel groups match as the same item for diffing, and
 * content matches only when every field is equal.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.utils.DiffItem

data class HorizontalCarouselTileViewGroup(
    val title: String?,
    val tiles: List<SmallTile>,
    val trackingName: String?
) : TodayTileGroup() {
    override fun isTheSame(diffItem: DiffItem): Boolean = diffItem is HorizontalCarouselTileViewGroup

    override fun isContentTheSame(diffItem: DiffItem): Boolean =
        diffItem is HorizontalCarouselTileViewGroup && diffItem == this
}
