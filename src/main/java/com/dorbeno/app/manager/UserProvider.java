/*
 * Read access to the user through getCurrentUser and getUser.
 */
package com.dorbeno.app.manager;

import com.dorbeno.app.model.User;

public interface UserProvider {
    User getCurrentUser();

    User getUser();
}
