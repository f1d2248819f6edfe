/*
 * Receives one small tile to bind.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.view.main.today.SmallTile;

public interface TodayTileListener {
    void bindTile(SmallTile smallTile);
}
