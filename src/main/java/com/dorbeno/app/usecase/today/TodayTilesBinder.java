/*
 * Creates a horizontal carousel view group from a tiles group, a string-keyed map of cached
 * animation data and a position index.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.model.LottieCacheData;
import com.dorbeno.app.model.TodayTilesGroup;
import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup;

import java.util.Map;

public interface TodayTilesBinder {
    HorizontalCarouselTileViewGroup createBinder(TodayTilesGroup todayTilesGroup, Map<String, LottieCacheData> imagesMap, int position);
}
