/*
 * Supplies ConnectivityStateUseCase to the injector. get resolves a ConnectivityStateRepository
 * from its provider and passes it to UseCaseModule's provideConnectivityUseCase. It returns that
 * result once it passes the null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.usecase.ConnectivityStateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the UseCaseModule singleton, so no module instance is passed in; a null result throws.
 */
public final class ConnectivityStateUseCaseFactory implements Factory<ConnectivityStateUseCase> {
    private final Provider<ConnectivityStateRepository> connectivityStateRepositoryProvider;

    public ConnectivityStateUseCaseFactory(Provider<ConnectivityStateRepository> connectivityStateRepositoryProvider) {
        this.connectivityStateRepositoryProvider = connectivityStateRepositoryProvider;
    }

    @Override
    public ConnectivityStateUseCase get() {
        // No instance is kept; each get resolves the repository and calls the module again.
        return provideConnectivityStateUseCase(connectivityStateRepositoryProvider.get());
    }

    /**
     * Static, so it serves callers that already hold a repository.
     */
    public static ConnectivityStateUseCase provideConnectivityStateUseCase(ConnectivityStateRepository connectivityStateRepository) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideConnectivityUseCase(connectivityStateRepository));
    }
}
