package com.dorbeno.app.usecase.fitsteps;

import kotlin.Unit;

import pf.a_2;
import pf.l_2;

public interface StepTrackingController {
    void requestPermission(a_2<Unit> callback);
    /**
     * Changes the step goal given the new and old goals; the callback receives a Boolean.
     */
    void updateStepGoal(int newGoal, int oldGoal, l_2<? super Boolean, Unit> callback);
}
