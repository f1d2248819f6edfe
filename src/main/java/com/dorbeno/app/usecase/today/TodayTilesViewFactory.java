/*
 * Creates a success tile view group from a tiles group and a string-keyed map of cached animation
 * data.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.model.LottieCacheData;
import com.dorbeno.app.model.TodayTilesGroup;
import com.dorbeno.app.view.main.today.SuccessTileViewGroup;

import java.util.Map;

public interface TodayTilesViewFactory {
    SuccessTileViewGroup createViewModel(TodayTilesGroup bt, Map<String, LottieCacheData> imagesMap);
}
