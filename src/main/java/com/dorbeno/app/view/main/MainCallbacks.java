/*
 * Declares two no-argument callbacks, onStartAction and onStopAction, for implementers.
 */
package com.dorbeno.app.view.main;

public interface MainCallbacks {
    void onStartAction();

    void onStopAction();
}
