package com.dorbeno.app.di;

import android.net.ConnectivityManager;

import com.dorbeno.app.data.repository.ConnectivityStateRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The repository is built on the given ConnectivityManager; a null result throws
 * NullPointerException rather than entering the graph.
 */
public final class ConnectivityStateRepositoryFactory implements DependencyFactory {
    public static ConnectivityStateRepository provideConnectivityStateRepository(SharedSingletonModule sharedSingletonModule, ConnectivityManager connectivityManager) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideConnectivityStateRepository(connectivityManager));
    }
}
