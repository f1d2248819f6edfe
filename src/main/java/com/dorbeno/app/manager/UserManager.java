/*
 * User lifecycle contract: clear the user, reload, and react when the user changes.
 */
package com.dorbeno.app.manager;

import com.dorbeno.app.model.User;

public interface UserManager {
    void clearUser();

    void onUserChanged(User previousUser, User currentUser);

    void reload();
}
