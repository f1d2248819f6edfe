/*
 * Dagger factory that exposes a UserUseCaseImpl as a UserManager: get pulls the implementation
 * from its provider and passes it through AppModule's provideUserBinding.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserManager;
import com.dorbeno.app.manager.UserUseCaseImpl;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UserManagerFactory implements Factory<UserManager> {
    private final AppModule appModule;

    private final Provider<UserUseCaseImpl> userUseCaseImplProvider;

    public UserManagerFactory(AppModule appModule, Provider<UserUseCaseImpl> userUseCaseImplProvider) {
        this.appModule = appModule;
        this.userUseCaseImplProvider = userUseCaseImplProvider;
    }

    @Override
    public UserManager get() {
        return provideUserManager(appModule, userUseCaseImplProvider.get());
    }

    /**
     * get uses this static form too. checkNotNullFromProvides checks the module's result, so a
     * null binding throws at injection time.
     */
    public static UserManager provideUserManager(AppModule appModule, UserUseCaseImpl userUseCaseImpl) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUserBinding(userUseCaseImpl));
    }
}
