/*
 * Fills a CoachSelectionActivity with a UserSessionManager. The constructor stores the provider.
 * injectMembers calls get() once per injection and passes the result to the static setter. Since
 * the setter takes a plain value, it can fill the field without a provider. Nothing here caches
 * the value, so sharing depends on how the provider is bound.
 */
package com.dorbeno.app.view.main.coach.selection;

import com.dorbeno.app.manager.UserSessionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CoachSelectionActivity_MembersInjector implements MembersInjector<CoachSelectionActivity> {
    private final Provider<UserSessionManager> sessionManagerProvider;

    public CoachSelectionActivity_MembersInjector(Provider<UserSessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(CoachSelectionActivity instance) {
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    /**
     * Assigns userUpdateUseCase directly, so that activity field must stay non-private.
     */
    public static void injectSessionManager(CoachSelectionActivity instance,
            UserSessionManager sessionManager) {
        instance.userUpdateUseCase = sessionManager;
    }
}
