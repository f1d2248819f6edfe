/*
 * Provides Refresher from AppModule by passing it the concrete SignOutUseCaseImpl;
 * RefresherWithStatusFactory takes the resulting Refresher.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.Refresher;
import com.dorbeno.app.usecase.SignOutUseCaseImpl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefresherFactory implements Factory<Refresher> {
    private final AppModule appModule;

    private final Provider<SignOutUseCaseImpl> signOutUseCaseImplProvider;

    public RefresherFactory(AppModule appModule, Provider<SignOutUseCaseImpl> signOutUseCaseImplProvider) {
        this.appModule = appModule;
        this.signOutUseCaseImplProvider = signOutUseCaseImplProvider;
    }

    @Override
    public Refresher get() {
        return provideRefresher(appModule, signOutUseCaseImplProvider.get());
    }

    /**
     * The module's sign-out method receives the implementation, and its result is returned as the
     * Refresher after a null check.
     */
    public static Refresher provideRefresher(AppModule appModule, SignOutUseCaseImpl signOutUseCaseImpl) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSignOutUseCase(signOutUseCaseImpl));
    }
}
