package com.dorbeno.app.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Use case that allows observing TodayItemsUseCaseImpl.TodayState. */
public interface TodayItemsObserver {

    /**
     * Observe TodayItemsUseCaseImpl.TodayState.
     * @param onStateUpdated Called when state is changed.
     */
    void observeTodayItems(Function1<? super TodayItemsUseCaseImpl.TodayState, Unit> onStateUpdated);
}
