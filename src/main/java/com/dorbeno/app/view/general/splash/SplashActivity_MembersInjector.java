/*
 * Fills three fields of a SplashActivity from Dagger providers. The constructor stores one
 * Provider for each dependency. injectMembers reads each provider once and passes the value to a
 * static setter that writes a package-visible field. Because the setters take plain values, they
 * can be called on their own without any provider. The Availability lands in euUseCase and the
 * CheckupExpandedUseCase in checkupExpandedUseCase.
 */
package com.dorbeno.app.view.general.splash;

import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.usecase.CheckupExpandedUseCase;
import com.dorbeno.app.usecase.RootWarningUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<Availability> settingsManagerProvider;

    private final Provider<CheckupExpandedUseCase> checkupExpandedUseCaseProvider;

    private final Provider<RootWarningUseCase> sessionManagerProvider;

    public SplashActivity_MembersInjector(Provider<Availability> settingsManagerProvider, Provider<CheckupExpandedUseCase> checkupExpandedUseCaseProvider, Provider<RootWarningUseCase> sessionManagerProvider) {
        this.settingsManagerProvider = settingsManagerProvider;
        this.checkupExpandedUseCaseProvider = checkupExpandedUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // The calls run in a fixed order: Availability, CheckupExpandedUseCase, then
        // RootWarningUseCase. A provider that throws leaves every later field unset.
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectCheckupExpandedUseCase(instance, checkupExpandedUseCaseProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    public static void injectSettingsManager(SplashActivity instance, Availability settingsManager) {
        // The field is written directly, so it must stay non-private and within this package's
        // reach.
        instance.euUseCase = settingsManager;
    }

    public static void injectCheckupExpandedUseCase(SplashActivity instance,
            CheckupExpandedUseCase checkupExpandedUseCase) {
        instance.checkupExpandedUseCase = checkupExpandedUseCase;
    }

    /**
     * The RootWarningUseCase passed as sessionManager is stored in detectRootUseCase.
     */
    public static void injectSessionManager(SplashActivity instance,
            RootWarningUseCase sessionManager) {
        instance.detectRootUseCase = sessionManager;
    }
}
