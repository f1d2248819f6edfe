/*
 * Receives a big tile view group to bind the view to.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.view.main.today.BigTileViewGroup;

public interface TodayViewListener {
    void bindView(BigTileViewGroup bigTileViewGroup);
}
