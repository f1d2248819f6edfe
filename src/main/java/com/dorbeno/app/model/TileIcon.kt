/*
 * Lists the four icons that a today tile may show.
 */
package com.dorbeno.app.model

enum class TileIcon {
    MOVE, READ, LISTEN, PLAY
}
