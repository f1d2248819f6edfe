package com.dorbeno.app.view.main.managedata;

import com.dorbeno.app.manager.UserSessionManager;

import dagger.MembersInjector;

public final class ManageDataActivity_MembersInjector implements MembersInjector<ManageDataActivity> {
    /**
     * Assigns sessionManager directly, so that activity field must stay non-private.
     */
    public static void injectSessionManager(ManageDataActivity instance,
            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
