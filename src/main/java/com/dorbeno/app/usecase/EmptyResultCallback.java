package com.dorbeno.app.usecase;

/**
 * Base {@link Callback} implementation that ignores errors.
 * @param <T> Result type.
 */
public abstract class EmptyResultCallback<T> implements Callback<T> {
    /**
     * Errors are dropped silently. Subclasses must implement only onSuccess unless they override
     * this method.
     */
    @Override
    public void error(String message, Throwable throwable) {
    }
}
