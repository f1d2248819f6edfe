/*
 * Requests a new step goal and reports a Boolean outcome through a callback.
 */
package com.dorbeno.app.usecase.fitsteps;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface StepsGoalObserver {
    void requestGoalUpdate(int goal, Function1<? super Boolean, Unit> callback);
}
