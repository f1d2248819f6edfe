/*
 * Wraps the list of today tile groups as a single object.
 */
package com.dorbeno.app.model

class TodayTilesGroupWrapper(
    val tileGroups: List<TodayTilesGroup>
)
