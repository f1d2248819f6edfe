/*
 * Declares one callback that receives the new loading state as a boolean.
 */
package com.dorbeno.app.view.main;

public interface MainViewCallback {
    void onLoadingChanged(boolean isLoading);
}
