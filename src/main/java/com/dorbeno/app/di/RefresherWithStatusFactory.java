package com.dorbeno.app.di;

import com.dorbeno.app.usecase.Refresher;
import com.dorbeno.app.usecase.RefresherWithStatus;
import com.dorbeno.app.usecase.UserProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Wraps the refresher and user provider into a RefresherWithStatus; a null result throws
 * NullPointerException.
 */
public final class RefresherWithStatusFactory implements DependencyFactory {
    public static RefresherWithStatus provideRefresherWithStatus(AppModule appModule, Refresher refresher, UserProvider userProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUserSessionUseCase(refresher, userProvider));
    }
}
