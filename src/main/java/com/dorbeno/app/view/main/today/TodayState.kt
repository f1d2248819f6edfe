/*
 * Idle, loaded with tile groups, or retry with a string resource that defaults to a generic error.
 */
package com.dorbeno.app.view.main.today

import androidx.annotation.StringRes
import com.dorbeno.app.R

sealed class TodayState {
    object Idle : TodayState()

    class Loaded(val groups: List<TodayTileGroup>) : TodayState()

    data class Retry(@StringRes val messageRes: Int = R.string.generic__error__title__generic_error) :
        TodayState()
}
