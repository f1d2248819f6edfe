/*
 * Names the type and data keys, and the PrimaryButton type tag, used for tile UI elements.
 */
package com.dorbeno.app.model

sealed class TileUiElement {

    companion object {
        const val TYPE = "type"
        const val DATA = "data"
        const val PRIMARY_BUTTON = "PrimaryButton"
    }
}
