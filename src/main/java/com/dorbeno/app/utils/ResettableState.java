/*
 * Offers one operation that resets some held state.
 */
package com.dorbeno.app.utils;

public interface ResettableState {
    void reset();
}
