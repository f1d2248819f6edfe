/*
 * Turns a Retrofit instance into the app's API service through SharedSingletonModule. The Retrofit
 * is the type RetrofitFactory produces. The resulting service is an input of the content, message,
 * program, today and step-goal factories.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class KaiaApiServiceFactory implements Factory<KaiaApiService> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<Retrofit> retrofitProvider;

    public KaiaApiServiceFactory(SharedSingletonModule sharedSingletonModule, Provider<Retrofit> retrofitProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public KaiaApiService get() {
        return provideKaiaApiService(sharedSingletonModule, retrofitProvider.get());
    }

    /**
     * A null from the module raises NullPointerException.
     */
    public static KaiaApiService provideKaiaApiService(SharedSingletonModule sharedSingletonModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideKaiaApi(retrofit));
    }
}
