/*
 * Lets a caller subscribe to coach tab results through a function callback.
 */
package com.dorbeno.app.usecase.coach;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface CoachStateObserver {
    void observeState(Function1<? super CoachTabResult, Unit> callback);
}
