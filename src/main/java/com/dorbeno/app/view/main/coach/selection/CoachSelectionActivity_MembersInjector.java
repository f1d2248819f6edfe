package com.dorbeno.app.view.main.coach.selection;

import com.dorbeno.app.manager.UserSessionManager;

import rd.a_2;

public final class CoachSelectionActivity_MembersInjector implements a_2<CoachSelectionActivity> {
    /**
     * Assigns sessionManager directly, so that activity field must stay non-private.
     */
    public static void injectSessionManager(CoachSelectionActivity instance,
            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
