/*
 * Wraps a ConnectivityManager into a ConnectivityStateRepository through SharedSingletonModule.
 * The manager is the type ConnectivityManagerFactory builds, so a get() here may run that factory
 * too, depending on how the provider is bound.
 */
package com.dorbeno.app.di;

import android.net.ConnectivityManager;

import com.dorbeno.app.data.repository.ConnectivityStateRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityStateRepositoryFactory implements Factory<ConnectivityStateRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<ConnectivityManager> connectivityManagerProvider;

    public ConnectivityStateRepositoryFactory(SharedSingletonModule sharedSingletonModule, Provider<ConnectivityManager> connectivityManagerProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    @Override
    public ConnectivityStateRepository get() {
        // The provider is resolved before the module is called, so a failure obtaining the manager
        // stops the build before the module runs.
        return provideConnectivityStateRepository(sharedSingletonModule, connectivityManagerProvider.get());
    }

    public static ConnectivityStateRepository provideConnectivityStateRepository(SharedSingletonModule sharedSingletonModule, ConnectivityManager connectivityManager) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideConnectivityStateRepository(connectivityManager));
    }
}
