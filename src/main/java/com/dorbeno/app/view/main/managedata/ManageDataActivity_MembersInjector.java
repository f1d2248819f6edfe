package com.dorbeno.app.view.main.managedata;

import com.dorbeno.app.manager.UserSessionManager;

import rd.a_2;

public final class ManageDataActivity_MembersInjector implements a_2<ManageDataActivity> {
    /**
     * Assigns sessionManager directly, so that activity field must stay non-private.
     */
    public static void injectSessionManager(ManageDataActivity instance,
            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
