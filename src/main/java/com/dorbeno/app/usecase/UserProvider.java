package com.dorbeno.app.usecase;

import com.dorbeno.app.model.User;

/**
 * Interface that should be used to provide {@link User} instances.
 */
public interface UserProvider {

    /**
     * Get user instance.
     * @return {@link User} instance.
     */
    User getUser();

    /**
     * Get user instance.
     * @return {@link User} instance.
     */
    User requireUser();
}
