package com.dorbeno.app.usecase.fitsteps;

import kotlin.Unit;

import pf.l_2;

/**
 * Registers a callback that is handed FitStepsCompanion states, such as the idle state.
 */
public interface FitStepsStateObserver {
    void observeStepsState(l_2<? super FitStepsCompanion, Unit> callback);
}
