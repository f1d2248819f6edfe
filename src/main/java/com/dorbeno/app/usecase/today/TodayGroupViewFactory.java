/*
 * Builds the no-enrollment tile view group for a tiles group, given a map of cached animation data
 * keyed by string.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.model.LottieCacheData;
import com.dorbeno.app.model.TodayTilesGroup;
import com.dorbeno.app.view.main.today.NoEnrollmentTileViewGroup;

import java.util.Map;

public interface TodayGroupViewFactory {
    NoEnrollmentTileViewGroup createGroupView(TodayTilesGroup td, Map<String, LottieCacheData> md);
}
