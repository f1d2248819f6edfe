/*
 * Declares the hook a component uses to fill a ManageDataActivity's fields.
 */
package com.dorbeno.app.view.main.managedata;

public interface ManageDataActivityInjector {
    void injectManageDataActivity(ManageDataActivity activity);
}
