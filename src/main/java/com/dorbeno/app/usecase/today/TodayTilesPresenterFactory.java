/*
 * Creates a big tile view group from a tiles group, a string-keyed map of cached animation data
 * and a position index.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.model.LottieCacheData;
import com.dorbeno.app.model.TodayTilesGroup;
import com.dorbeno.app.view.main.today.BigTileViewGroup;

import java.util.Map;

public interface TodayTilesPresenterFactory {
    BigTileViewGroup createPresenter(TodayTilesGroup ht, Map<String, LottieCacheData> imagesMap, int position);
}
