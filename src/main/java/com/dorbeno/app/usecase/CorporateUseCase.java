package com.dorbeno.app.usecase;

import com.dorbeno.app.model.Corporate;

import kotlin.coroutines.Continuation;

/**
 * Use case for corporate related actions.
 */
public interface CorporateUseCase {

    /**
     * Loads {@link Corporate} by its id.
     * @param corporateId Identifier of {@link Corporate}.
     * @param cont Coroutine continuation instance.
     * @return {@link Corporate} by specified id.
     */
    Object getCorporate(long corporateId, Continuation<? super Corporate> cont);
}
