/*
 * Builds ProgramRepository through SharedSingletonModule from the API service, the type the API
 * service factory in this package produces from Retrofit.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.ProgramRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgramRepositoryFactory implements Factory<ProgramRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    public ProgramRepositoryFactory(SharedSingletonModule sharedSingletonModule, Provider<KaiaApiService> kaiaApiServiceProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
    }

    @Override
    public ProgramRepository get() {
        // Depending on how it is bound, resolving the API service provider may run the Retrofit
        // and HTTP client factories before the module is reached.
        return provideProgramRepository(sharedSingletonModule, kaiaApiServiceProvider.get());
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static ProgramRepository provideProgramRepository(SharedSingletonModule sharedSingletonModule, KaiaApiService kaiaApiService) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideProgramRepository(kaiaApiService));
    }
}
