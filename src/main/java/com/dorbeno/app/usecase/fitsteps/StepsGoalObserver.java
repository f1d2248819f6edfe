package com.dorbeno.app.usecase.fitsteps;

import kotlin.Unit;

import pf.l_2;

public interface StepsGoalObserver {
    /**
     * Asks for a new step goal; the Boolean outcome arrives through the callback.
     */
    void requestGoalUpdate(int goal, l_2<? super Boolean, Unit> callback);
}
