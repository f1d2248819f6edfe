package com.dorbeno.app.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Allows observing state changes.
 */
public interface StateObserver {
    /**
     * Subscribes to state changes.
     * @param subscriber Called whenever state is changed.
     */
    void observeState(Function1<? super SealedStateBase, Unit> subscriber);
}
