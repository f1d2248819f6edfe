package com.dorbeno.app.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Use case that allows observing a boolean result. */
public interface BooleanResultUseCase {

    /**
     * Observes a boolean result.
     * @param onResult Called with a boolean result when use case action is completed.
     */
    void observeResult(Function1<? super Boolean, Unit> onResult);
}
