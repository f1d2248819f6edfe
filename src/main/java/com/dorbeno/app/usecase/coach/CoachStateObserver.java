package com.dorbeno.app.usecase.coach;

import kotlin.Unit;

import pf.l_2;

/**
 * Registers a callback that is handed CoachTabResult values; nothing is returned directly.
 */
public interface CoachStateObserver {
    void observeState(l_2<? super CoachTabResult, Unit> callback);
}
