/*
 * Describes a science list entry with an icon kind, a duration text, a string resource id and a
 * drawable resource id.
 */
package com.dorbeno.app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ScienceItem(
    val id: Long,
    val icon: IconType,
    val duration: String,
    @StringRes
    val titleRes: Int,
    @DrawableRes
    val image: Int
) {
    enum class IconType {
        PLAY, SPEAKER
    }
}
