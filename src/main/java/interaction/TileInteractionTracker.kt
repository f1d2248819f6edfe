/*
 * Turns one tile interaction into one tracking event. The caller fills a Params, and track copies
 * it under fixed keys with area, action, object type and source held constant. The container type
 * is sent as its serialized name, not as the enum constant.
 */
package interaction

import com.dorbeno.tracking.domain.model.type.EventTileContainerType
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

/**
 * Sends a Therapy Select event for a tile, with its container, its position and the timing of the
 * interaction. Every key is sent, null values included.
 */
class TileInteractionTracker(private val trackEvent: TrackEvent) {
    /**
     * positionRowIndex, tileContainerType and screenName are the only fields that cannot be null.
     * screenName becomes the event's screen argument, not a key.
     */
    data class Params(
        val tileId: String?,
        val positionRowIndex: Int,
        val positionColumnIndex: Int?,
        val tileContainerType: EventTileContainerType,
        val tileName: String?,
        val timeStart: Long?,
        val timeEnd: Long?,
        val duration: Long?,
        val category: String?,
        val subCategory: String?,
        val type: String?,
        val variant: String?,
        val screenName: EventScreenName
    )

    /**
     * Sends one event per call. duration is taken as given and is not computed from timeStart and
     * timeEnd.
     */
    fun track(params: Params) {
        /**
         * tile_container_type carries serializedName, so renaming the enum constant does not
         * change the sent value, but changing serializedName does.
         */
        trackEvent.send(
            TrackEvent.EventData(
                EventArea.Therapy,
                EventAction.Select,
                EventObjectType.Tile,
                EventSource.Client,
                params.screenName,
                "tile_id" to params.tileId,
                "position_row_index" to params.positionRowIndex,
                "position_column_index" to params.positionColumnIndex,
                "tile_container_type" to params.tileContainerType.serializedName,
                "tile_name" to params.tileName,
                "time_start" to params.timeStart,
                "time_end" to params.timeEnd,
                "duration" to params.duration,
                "category" to params.category,
                "sub_category" to params.subCategory,
                "type" to params.type,
                "variant" to params.variant
            )
        )
    }
}
