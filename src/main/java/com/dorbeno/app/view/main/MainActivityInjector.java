/*
 * Declares the hook a component uses to fill a MainActivity's fields.
 */
package com.dorbeno.app.view.main;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
