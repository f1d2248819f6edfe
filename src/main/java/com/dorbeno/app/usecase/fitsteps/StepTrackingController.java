/*
 * Requests step permission with a no-argument callback, and changes the step goal from an old to a
 * new value, reporting a Boolean outcome.
 */
package com.dorbeno.app.usecase.fitsteps;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface StepTrackingController {
    void requestPermission(Function0<Unit> callback);
    void updateStepGoal(int newGoal, int oldGoal, Function1<? super Boolean, Unit> callback);
}
