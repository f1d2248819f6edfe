/*
 * Converts the four app-side scroll directions to the domain EventScrollDirection of the same
 * name. Because the when has no else branch, a new direction is a compile error until it is mapped
 * here.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.ScrollDirection
import com.dorbeno.tracking.domain.model.type.EventScrollDirection

class EventScrollDirectionMapper {
    fun toEventScrollDirection(from: ScrollDirection): EventScrollDirection =
        when (from) {
            ScrollDirection.LEFT -> EventScrollDirection.LEFT
            ScrollDirection.RIGHT -> EventScrollDirection.RIGHT
            ScrollDirection.UP -> EventScrollDirection.UP
            ScrollDirection.DOWN -> EventScrollDirection.DOWN
        }
}
