package com.dorbeno.app.usecase

/**
 * Callback for notifying about success or failure.
 */
interface Callback<T> {

    /**
     * Called when the operation is successful.
     * @param result Result of the operation.
     */
    fun onSuccess(result: T)

    /**
     * Called when the operation is failed. Both arguments may be left out, so implementations
     * must accept null for both.
     * @param message Error message.
     * @param throwable Error exception.
     */
    fun error(message: String? = null, throwable: Throwable? = null)
}
