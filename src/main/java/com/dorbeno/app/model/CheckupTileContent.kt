/*
 * Tile content that carries a single Checkup as its data.
 */
package com.dorbeno.app.model

class CheckupTileContent(
        val data: Checkup
) : TileContent()
