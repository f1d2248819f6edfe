/*
 * Tile UI element that carries only the text for its action button.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep

@Keep
class ButtonTileUiElement(val actionText: String) : TileUiElement()
