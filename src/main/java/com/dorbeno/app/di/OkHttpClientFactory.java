/*
 * Builds the default OkHttpClient through SharedSingletonModule from a DeviceIdProvider.
 * RetrofitFactory takes an OkHttpClient as its second input, so this is the first step of the
 * network chain that ends in the API service.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.DeviceIdProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<DeviceIdProvider> deviceIdProviderProvider;

    public OkHttpClientFactory(SharedSingletonModule sharedSingletonModule, Provider<DeviceIdProvider> deviceIdProviderProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.deviceIdProviderProvider = deviceIdProviderProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(sharedSingletonModule, deviceIdProviderProvider.get());
    }

    /**
     * A null client from the module throws NullPointerException.
     */
    public static OkHttpClient provideOkHttpClient(SharedSingletonModule sharedSingletonModule, DeviceIdProvider deviceIdProvider) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideDefaultOkHttpClient(deviceIdProvider));
    }
}
