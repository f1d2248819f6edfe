package com.dorbeno.app.di;

import com.dorbeno.app.usecase.Refresher;
import com.dorbeno.app.usecase.SignOutUseCaseImpl;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Exposes the given SignOutUseCaseImpl through AppModule as a Refresher; a null result throws
 * NullPointerException.
 */
public final class RefresherFactory implements DependencyFactory {
    public static Refresher provideRefresher(AppModule appModule, SignOutUseCaseImpl signOutUseCaseImpl) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSignOutUseCase(signOutUseCaseImpl));
    }
}
