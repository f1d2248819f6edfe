/*
 * Tile content that carries one card offer as its data.
 */
package com.dorbeno.app.model

class CardOfferTileContent(val data: CardOffer): TileContent()
