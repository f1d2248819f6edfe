package com.dorbeno.app.utils

/**
 * Shows the general error dialog on a screen that has nothing more specific to say.
 */
object ErrorUtils {
    fun showError(activity: CustomActivity) = activity.showDefaultError(null, null)
}
