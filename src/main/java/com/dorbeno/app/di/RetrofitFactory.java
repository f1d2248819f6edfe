/*
 * Builds the Retrofit instance through SharedSingletonModule from the environment repository and
 * an OkHttpClient, the type OkHttpClientFactory produces. The API service factory then turns this
 * Retrofit into the service interface.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.EnvironmentRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<EnvironmentRepository> environmentRepositoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitFactory(SharedSingletonModule sharedSingletonModule, Provider<EnvironmentRepository> environmentRepositoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // The environment provider is asked before the client provider, so an error obtaining the
        // environment prevents the client from being resolved.
        return provideRetrofit(sharedSingletonModule, environmentRepositoryProvider.get(), okHttpClientProvider.get());
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static Retrofit provideRetrofit(SharedSingletonModule sharedSingletonModule, EnvironmentRepository environmentRepository, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideRetrofit(environmentRepository, okHttpClient));
    }
}
