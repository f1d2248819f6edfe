/*
 * Describes one today tile: its text, an optional icon and color, an asset, content entries and UI
 * elements.
 */
package com.dorbeno.app.model

class TodayTile(
    val title: String,
    val description: String?,
    val hint: String,
    val icon: TileIcon?,
    val asset: Asset,
    val color: String?,
    val content: List<TileContent>,
    val uiElements: List<TileUiElement>
)
