/*
 * Row and column position of a tile plus an optional carousel name.
 */
package com.dorbeno.app.view.main.today

data class TileTracking(
    val positionRowIndex: Int,
    val positionColumnIndex: Int,
    val carouselName: String?
)
