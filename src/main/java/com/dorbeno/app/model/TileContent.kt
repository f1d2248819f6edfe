/*
 * Names the type and data keys, and the Checkup and CardOffer type tags, used for tile content
 * entries.
 */
package com.dorbeno.app.model

sealed class TileContent {

    companion object {
        const val TYPE = "type"
        const val DATA = "data"
        const val CHECKUP = "Checkup"
        const val CARD_OFFER = "CardOffer"
    }
}
