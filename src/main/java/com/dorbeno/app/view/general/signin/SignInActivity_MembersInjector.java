/*
 * Fills three fields of a SignInActivity from Dagger providers. The constructor keeps one Provider
 * for each dependency. injectMembers calls get() on each provider and hands the result to a
 * matching static setter. Each setter assigns straight to a package-visible activity field, so it
 * also works when called alone with an instance the caller already holds. As with euUseCase, the
 * UserSessionManager parameter named sessionManager ends up in userUpdateUseCase.
 */
package com.dorbeno.app.view.general.signin;

import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.usecase.CheckupExpandedUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
    private final Provider<Availability> settingsManagerProvider;

    private final Provider<CheckupExpandedUseCase> checkupExpandedUseCaseProvider;

    private final Provider<UserSessionManager> sessionManagerProvider;

    public SignInActivity_MembersInjector(Provider<Availability> settingsManagerProvider, Provider<CheckupExpandedUseCase> checkupExpandedUseCaseProvider, Provider<UserSessionManager> sessionManagerProvider) {
        this.settingsManagerProvider = settingsManagerProvider;
        this.checkupExpandedUseCaseProvider = checkupExpandedUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(SignInActivity instance) {
        // The order is Availability, then CheckupExpandedUseCase, then UserSessionManager. If one
        // get() throws, the fields after it stay unset. Nothing here caches a result, so whether
        // an instance is shared depends on the provider's binding.
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectCheckupExpandedUseCase(instance, checkupExpandedUseCaseProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    /**
     * Stores the Availability in the field named euUseCase.
     */
    public static void injectSettingsManager(SignInActivity instance, Availability settingsManager) {
        instance.euUseCase = settingsManager;
    }

    public static void injectCheckupExpandedUseCase(SignInActivity instance,
            CheckupExpandedUseCase checkupExpandedUseCase) {
        instance.checkupExpandedUseCase = checkupExpandedUseCase;
    }

    public static void injectSessionManager(SignInActivity instance,
            UserSessionManager sessionManager) {
        // The assignment only compiles while userUpdateUseCase stays visible within this package.
        instance.userUpdateUseCase = sessionManager;
    }
}
