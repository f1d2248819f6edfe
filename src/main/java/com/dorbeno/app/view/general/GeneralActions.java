/*
 * Declares two no-argument callbacks, onFirstAction and onSecondAction, for implementers.
 */
package com.dorbeno.app.view.general;

public interface GeneralActions {
    void onFirstAction();

    void onSecondAction();
}
