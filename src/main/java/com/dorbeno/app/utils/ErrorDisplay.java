package com.dorbeno.app.utils;

import kotlin.Unit;

import pf.a_2;

public interface ErrorDisplay {
    void showDefaultError(String content, a_2<Unit> callback);
    void hideError();

    final class Defaults {
        /**
         * Fills in omitted arguments: bit 1 of i nulls content and bit 2 nulls the callback, so
         * both can be left out.
         */
        public static void showDefaultError(ErrorDisplay object, String content, a_2 zeroArgFunction, int i, Object obj) {
            if ((i & 1) != 0) {
                content = null;
            }
            if ((i & 2) != 0) {
                zeroArgFunction = null;
            }
            // Any non-null obj always throws UnsupportedOperationException.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDefaultError");
            }
            object.showDefaultError(content, zeroArgFunction);
        }
    }
}
