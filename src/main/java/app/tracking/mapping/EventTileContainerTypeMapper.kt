/*
 * Maps a tile container kind, SCREEN or CAROUSEL, onto the domain enum of the same name. There is
 * no else branch, so any new case must be added here.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.TileContainerType
import com.dorbeno.tracking.domain.model.type.EventTileContainerType

class EventTileContainerTypeMapper {
    fun toEventTileContainerType(from: TileContainerType): EventTileContainerType =
        when (from) {
            TileContainerType.SCREEN -> EventTileContainerType.SCREEN
            TileContainerType.CAROUSEL -> EventTileContainerType.CAROUSEL
        }
}
