/*
 * Supplies a StateObserver by passing a KaiaApiService and a GlobalContextRepository to
 * UseCaseModule.provideOneTimeTokenUseCase on the module's INSTANCE. get() resolves both
 * dependencies from their providers, and the static method makes the module call and applies the
 * null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.GlobalContextRepository;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.usecase.StateObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the UseCaseModule singleton, so no module instance is passed in; a null result throws.
 */
public final class StateObserverFactory implements Factory<StateObserver> {
    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    private final Provider<GlobalContextRepository> globalContextRepositoryProvider;

    public StateObserverFactory(Provider<KaiaApiService> kaiaApiServiceProvider, Provider<GlobalContextRepository> globalContextRepositoryProvider) {
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
        this.globalContextRepositoryProvider = globalContextRepositoryProvider;
    }

    @Override
    public StateObserver get() {
        // The API service is resolved before the context repository, because Java evaluates
        // arguments left to right; each call asks both providers again.
        return provideStateObserver(kaiaApiServiceProvider.get(), globalContextRepositoryProvider.get());
    }

    public static StateObserver provideStateObserver(KaiaApiService kaiaApiService, GlobalContextRepository globalContextRepository) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideOneTimeTokenUseCase(kaiaApiService, globalContextRepository));
    }
}
