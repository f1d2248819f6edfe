/*
 * Lists the display styles of a tile group. Each @SerializedName fixes the Gson name, so renaming
 * a constant keeps its serialized string.
 */
package com.dorbeno.app.model

import com.google.gson.annotations.SerializedName

enum class TodayTilesGroupViewStyle {
    @SerializedName(value = "BigTile")
    BigTile,
    @SerializedName(value = "SuccessTile")
    SuccessTile,
    @SerializedName(value = "HorizontalCarousel")
    HorizontalCarousel,
    @SerializedName(value = "NoEnrollmentTile")
    NoEnrollmentTile
}
