/*
 * Builds RefresherWithStatus through AppModule from a Refresher and a user provider. The Refresher
 * is the type RefresherFactory makes from the sign-out implementation.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.Refresher;
import com.dorbeno.app.usecase.RefresherWithStatus;
import com.dorbeno.app.usecase.UserProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefresherWithStatusFactory implements Factory<RefresherWithStatus> {
    private final AppModule appModule;

    private final Provider<Refresher> refresherProvider;

    private final Provider<UserProvider> userProviderProvider;

    public RefresherWithStatusFactory(AppModule appModule, Provider<Refresher> refresherProvider, Provider<UserProvider> userProviderProvider) {
        this.appModule = appModule;
        this.refresherProvider = refresherProvider;
        this.userProviderProvider = userProviderProvider;
    }

    @Override
    public RefresherWithStatus get() {
        // The refresher provider is asked first, then the user provider; either one may throw and
        // stop the build.
        return provideRefresherWithStatus(appModule, refresherProvider.get(), userProviderProvider.get());
    }

    /**
     * A null from the module's user-session method throws NullPointerException, so no half-built
     * status refresher is handed back.
     */
    public static RefresherWithStatus provideRefresherWithStatus(AppModule appModule, Refresher refresher, UserProvider userProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUserSessionUseCase(refresher, userProvider));
    }
}
