/*
 * Provides TodayRepository through SharedSingletonModule from the API service;
 * TodayStateLoaderFactory and TodayUseCaseFactory both take this repository.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.TodayRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TodayRepositoryFactory implements Factory<TodayRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    public TodayRepositoryFactory(SharedSingletonModule sharedSingletonModule, Provider<KaiaApiService> kaiaApiServiceProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
    }

    @Override
    public TodayRepository get() {
        return provideTodayRepository(sharedSingletonModule, kaiaApiServiceProvider.get());
    }

    /**
     * The service is passed straight to the module; a null return raises NullPointerException
     * instead of being returned.
     */
    public static TodayRepository provideTodayRepository(SharedSingletonModule sharedSingletonModule, KaiaApiService kaiaApiService) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideTodayRepository(kaiaApiService));
    }
}
