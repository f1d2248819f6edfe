package com.dorbeno.app.usecase;

/**
 * Callback for notifying about success or failure.
 */
public interface Callback<T> {

    /**
     * Called when the operation is successful.
     * @param result Result of the operation.
     */
    void onSuccess(T result);

    /**
     * Called when the operation is failed.
     * @param message Error message.
     * @param throwable Error exception.
     */
    void error(String message, Throwable throwable);

    final class DefaultImpls {
        /**
         * Bit 1 sets message to null and bit 2 sets throwable to null. Mask 3 calls error(null,
         * null), so implementations must accept null for both arguments.
         */
        public static void error(Callback callback, String message,
                                 Throwable throwable, int mask, Object object
        ) {
            // A non-null last argument always throws UnsupportedOperationException.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: error");
            } else {
                if ((mask & 1) != 0) {
                    message = null;
                }

                if ((mask & 2) != 0) {
                    throwable = null;
                }

                callback.error(message, throwable);
            }
        }

    }
}
