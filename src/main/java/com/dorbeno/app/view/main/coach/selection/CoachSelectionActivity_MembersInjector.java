package com.dorbeno.app.view.main.coach.selection;

import com.dorbeno.app.manager.UserSessionManager;

import dagger.MembersInjector;

public final class CoachSelectionActivity_MembersInjector implements MembersInjector<CoachSelectionActivity> {
    /**
     * Assigns sessionManager directly, so that activity field must stay non-private.
     */
    public static void injectSessionManager(CoachSelectionActivity instance,
            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
