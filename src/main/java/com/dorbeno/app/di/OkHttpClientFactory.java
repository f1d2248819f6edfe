package com.dorbeno.app.di;

import com.dorbeno.app.manager.DeviceIdProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import okhttp3.OkHttpClient;

/**
 * The client is built with the device id provider; a null client throws NullPointerException.
 */
public final class OkHttpClientFactory implements DependencyFactory {
    public static OkHttpClient provideOkHttpClient(SharedSingletonModule sharedSingletonModule, DeviceIdProvider deviceIdProvider) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideDefaultOkHttpClient(deviceIdProvider));
    }
}
