package com.dorbeno.app.view.general.splash;

import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.usecase.CheckupExpandedUseCase;
import com.dorbeno.app.usecase.RootWarningUseCase;

import dagger.MembersInjector;

/**
 * These setters assign SplashActivity fields directly, so those fields must stay non-private.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    public static void injectSettingsManager(SplashActivity instance, Availability settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectCheckupExpandedUseCase(SplashActivity instance,
            CheckupExpandedUseCase checkupExpandedUseCase) {
        instance.checkupExpandedUseCase = checkupExpandedUseCase;
    }

    /**
     * The RootWarningUseCase passed as sessionManager is stored in rootWarningUseCase.
     */
    public static void injectSessionManager(SplashActivity instance,
            RootWarningUseCase sessionManager) {
        instance.rootWarningUseCase = sessionManager;
    }
}
