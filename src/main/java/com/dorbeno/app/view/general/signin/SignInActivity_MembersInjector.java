package com.dorbeno.app.view.general.signin;

import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.usecase.CheckupExpandedUseCase;

import dagger.MembersInjector;

/**
 * These static setters assign SignInActivity fields directly, so those fields must stay
 * non-private.
 */
public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
    /**
     * Stores the Availability in the field named settingsManager.
     */
    public static void injectSettingsManager(SignInActivity instance, Availability settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectCheckupExpandedUseCase(SignInActivity instance,
            CheckupExpandedUseCase checkupExpandedUseCase) {
        instance.checkupExpandedUseCase = checkupExpandedUseCase;
    }

    public static void injectSessionManager(SignInActivity instance,
            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
