/*
 * Declares the hook a component uses to fill a CheckupExpandedActivity's fields.
 */
package com.dorbeno.app.view.main.checkups;

public interface CheckupActivityInjector {
    void injectCheckupExpandedActivity(CheckupExpandedActivity activity);
}
