package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.EnvironmentRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The environment repository and OkHttp client are passed in that order; a null Retrofit throws
 * NullPointerException.
 */
public final class RetrofitFactory implements DependencyFactory {
    public static Retrofit provideRetrofit(SharedSingletonModule sharedSingletonModule, EnvironmentRepository environmentRepository, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideRetrofit(environmentRepository, okHttpClient));
    }
}
