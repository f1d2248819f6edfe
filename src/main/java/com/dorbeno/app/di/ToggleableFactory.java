/*
 * Provides Toggleable through AppModule from a LoginStateProvider resolved on each get().
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.Toggleable;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToggleableFactory implements Factory<Toggleable> {
    private final AppModule appModule;

    private final Provider<LoginStateProvider> loginStateProviderProvider;

    public ToggleableFactory(AppModule appModule, Provider<LoginStateProvider> loginStateProviderProvider) {
        this.appModule = appModule;
        this.loginStateProviderProvider = loginStateProviderProvider;
    }

    @Override
    public Toggleable get() {
        return provideToggleable(appModule, loginStateProviderProvider.get());
    }

    /**
     * The login state provider is handed unchanged to the module's binding method; a null return
     * raises NullPointerException.
     */
    public static Toggleable provideToggleable(AppModule appModule, LoginStateProvider loginStateProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideManagerBinding(loginStateProvider));
    }
}
