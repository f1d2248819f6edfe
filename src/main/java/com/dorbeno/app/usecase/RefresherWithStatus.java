package com.dorbeno.app.usecase;

/**
 * Refresher that can tell whether it is currently refreshing or not.
 */
public interface RefresherWithStatus extends Refresher {
    /**
     * Reports whether a refresh started through refresh is still in progress.
     */
    boolean isRefreshing();
}
