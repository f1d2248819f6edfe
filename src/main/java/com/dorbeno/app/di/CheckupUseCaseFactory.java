/*
 * Supplies CheckupUseCase to the injector. get resolves the API service from its provider and
 * passes it to UseCaseModule's provideCheckupUseCase, whose result is returned.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.usecase.CheckupUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the UseCaseModule singleton, so no module instance is passed in; a null result throws.
 */
public final class CheckupUseCaseFactory implements Factory<CheckupUseCase> {
    /**
     * The service is resolved only inside get, not at construction.
     */
    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    public CheckupUseCaseFactory(Provider<KaiaApiService> kaiaApiServiceProvider) {
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
    }

    @Override
    public CheckupUseCase get() {
        return provideCheckupUseCase(kaiaApiServiceProvider.get());
    }

    /**
     * Static, taking the service directly instead of a provider.
     */
    public static CheckupUseCase provideCheckupUseCase(KaiaApiService kaiaApiService) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckupUseCase(kaiaApiService));
    }
}
