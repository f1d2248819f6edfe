package com.dorbeno.app.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Component that can refresh data.
 */
public interface Refresher {

    /**
     * Refreshes data.
     * @param updated Called when data is refreshed.
     */
    void refresh(final Function0<Unit> updated);
}
