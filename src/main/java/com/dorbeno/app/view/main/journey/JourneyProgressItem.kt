/*
 * Immutable row model for a journey progress list; description defaults to null, and first and
 * last default to false.
 */
package com.dorbeno.app.view.main.journey

import androidx.annotation.ColorRes

data class JourneyProgressItem(val title: String, val state: State, @ColorRes val colorRes: Int, val description: String? = null, val first: Boolean = false, val last: Boolean = false) {
    enum class State {
        COMPLETED, IN_PROGRESS, NEXT, END
    }
}
