/*
 * Offers a single operation that clears the cached tiles.
 */
package com.dorbeno.app.usecase.today;

public interface TodayTilesCache {
    void clear();
}
