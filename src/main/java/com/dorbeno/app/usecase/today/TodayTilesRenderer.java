/*
 * Renders a list of small tiles into a given horizontal carousel view group.
 */
package com.dorbeno.app.usecase.today;

import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup;
import com.dorbeno.app.view.main.today.SmallTile;

import java.util.List;

public interface TodayTilesRenderer {
    void render(HorizontalCarouselTileViewGroup carousel, List<SmallTile> cards);
}
