package com.dorbeno.app.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Obtained through AppModule from the given Context; a null manager throws NullPointerException.
 */
public final class ConnectivityManagerFactory implements DependencyFactory {
    public static ConnectivityManager provideConnectivityManager(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideConnectivityManager(context));
    }
}
