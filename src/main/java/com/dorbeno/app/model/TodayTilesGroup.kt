/*
 * Groups today tiles under an optional view style, title and tracking name.
 */
package com.dorbeno.app.model

data class TodayTilesGroup(
    val groupViewStyle: TodayTilesGroupViewStyle?,
    val groupTitle: String?,
    val trackingName: String?,
    val tiles: List<TodayTile>
)
