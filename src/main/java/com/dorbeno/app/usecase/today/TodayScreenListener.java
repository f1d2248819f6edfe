/*
 * Receives a big tile view group to bind the screen to.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.view.main.today.BigTileViewGroup;

public interface TodayScreenListener {
    void bindScreen(BigTileViewGroup bigTileViewGroup);
}
