package com.dorbeno.app.usecase.today;

import kotlin.coroutines.Continuation;

public interface TodayStateLoader {
    /**
     * Returns Object because a suspending call yields the state or signals suspension instead.
     */
    Object loadState(Continuation<? super SealedTodayUseCase> continuation);
}
