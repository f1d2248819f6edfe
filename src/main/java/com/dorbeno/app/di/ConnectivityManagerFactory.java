/*
 * Obtains the platform ConnectivityManager through AppModule, using the Context supplied by a
 * provider. ConnectivityStateRepositoryFactory takes this manager type as its input.
 */
package com.dorbeno.app.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
    private final AppModule appModule;

    private final Provider<Context> contextProvider;

    public ConnectivityManagerFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityManager get() {
        return provideConnectivityManager(appModule, contextProvider.get());
    }

    /**
     * Dagger's precondition check turns a null from the module into a NullPointerException.
     */
    public static ConnectivityManager provideConnectivityManager(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideConnectivityManager(context));
    }
}
