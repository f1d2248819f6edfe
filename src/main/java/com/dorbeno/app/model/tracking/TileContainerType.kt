package com.dorbeno.app.model.tracking

/**
 * With only two constants, a when that covers both branches needs no else.
 */
enum class TileContainerType {

    /**
     * Tile is inside Screen, not Carousel.
     */
    SCREEN,

    /**
     * Tile is inside Carousel.
     */
    CAROUSEL,
}
