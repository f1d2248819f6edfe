package mapper

import com.dorbeno.app.model.tracking.ScreenName

/**
 * Finds the screen by its name; an unknown or null name gives null.
 */
class ScreenNameMapper {
    fun map(screenName: String?): ScreenName? = ScreenName.values().firstOrNull { it.name == screenName }
}
