/*
 * Fills a ManageDataActivity with a UserSessionManager taken from a provider. injectMembers calls
 * get() once on each injection and hands the result to the static setter. The setter writes the
 * field directly and can be called on its own with an existing instance. Caching, if any, depends
 * on the provider's binding, not on this class.
 */
package com.dorbeno.app.view.main.managedata;

import com.dorbeno.app.manager.UserSessionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManageDataActivity_MembersInjector implements MembersInjector<ManageDataActivity> {
    private final Provider<UserSessionManager> sessionManagerProvider;

    public ManageDataActivity_MembersInjector(Provider<UserSessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(ManageDataActivity instance) {
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    /**
     * Assigns userUpdateUseCase directly, so that activity field must stay non-private.
     */
    public static void injectSessionManager(ManageDataActivity instance,
            UserSessionManager sessionManager) {
        instance.userUpdateUseCase = sessionManager;
    }
}
