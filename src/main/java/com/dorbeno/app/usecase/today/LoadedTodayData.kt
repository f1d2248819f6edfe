/*
 * Holds the built tile groups as the loaded today state.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.view.main.today.TodayTileGroup

class LoadedTodayData(
    val tiles: List<TodayTileGroup>,
) : SealedTodayUseCase()
