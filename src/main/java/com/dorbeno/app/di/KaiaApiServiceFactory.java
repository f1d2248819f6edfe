package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import retrofit2.Retrofit;

/**
 * The API service is built from the given Retrofit; a null result throws NullPointerException.
 */
public final class KaiaApiServiceFactory implements DependencyFactory {
    public static KaiaApiService provideKaiaApiService(SharedSingletonModule sharedSingletonModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideKaiaApi(retrofit));
    }
}
