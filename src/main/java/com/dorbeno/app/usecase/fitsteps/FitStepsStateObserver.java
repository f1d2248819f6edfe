/*
 * Lets a caller subscribe to step state updates through a function callback.
 */
package com.dorbeno.app.usecase.fitsteps;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface FitStepsStateObserver {
    void observeStepsState(Function1<? super FitStepsCompanion, Unit> callback);
}
