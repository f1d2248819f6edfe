/*
 * Shows an error with optional content and callback, or hides it; the overloads pass null for any
 * part they omit.
 */
package com.dorbeno.app.utils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ErrorDisplay {
    void showDefaultError(String content, Function0<Unit> callback);

    /**
     * Equivalent to passing null for both content and callback.
     */
    default void showDefaultError() {
        showDefaultError(null, null);
    }

    /**
     * Keeps the content and passes a null callback.
     */
    default void showDefaultError(String content) {
        showDefaultError(content, null);
    }

    void hideError();

    final class Defaults {
        /**
         * Applies defaults chosen by the bitmask i: bit 1 sets content to null and bit 2 sets the
         * callback to null, so i = 3 ends in showDefaultError(null, null) whatever was passed. A
         * non-null obj throws UnsupportedOperationException before the display is touched.
         */
        public static void showDefaultError(ErrorDisplay object, String content, Function0 zeroArgFunction, int i, Object obj) {
            if ((i & 1) != 0) {
                content = null;
            }
            if ((i & 2) != 0) {
                zeroArgFunction = null;
            }
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDefaultError");
            }
            object.showDefaultError(content, zeroArgFunction);
        }
    }
}
