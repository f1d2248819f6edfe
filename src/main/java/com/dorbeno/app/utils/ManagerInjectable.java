/*
 * Injects a given UserUpdateResult.
 */
package com.dorbeno.app.utils;

import com.dorbeno.app.manager.UserUpdateResult;

public interface ManagerInjectable {
    void injectManager(UserUpdateResult userUpdateResult);
}
