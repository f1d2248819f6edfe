package com.dorbeno.app.model

import ja.c_2

/**
 * Each annotation value is identical to its entry's name.
 */
enum class TodayTilesGroupViewStyle {
    @c_2(value = "BigTile")
    BigTile,
    @c_2(value = "SuccessTile")
    SuccessTile,
    @c_2(value = "HorizontalCarousel")
    HorizontalCarousel,
    @c_2(value = "NoEnrollmentTile")
    NoEnrollmentTile
}
