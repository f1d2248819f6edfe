package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.ProgramRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The program repository is built on the given API service; a null result throws
 * NullPointerException.
 */
public final class ProgramRepositoryFactory implements DependencyFactory {
    public static ProgramRepository provideProgramRepository(SharedSingletonModule sharedSingletonModule, KaiaApiService kaiaApiService) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideProgramRepository(kaiaApiService));
    }
}
