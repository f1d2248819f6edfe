/*
 * Provides the DownloadRepository from SharedSingletonModule. Both download use case factories in
 * this package take this type as their first dependency.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.DownloadRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DownloadRepositoryFactory implements Factory<DownloadRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    public DownloadRepositoryFactory(SharedSingletonModule sharedSingletonModule) {
        this.sharedSingletonModule = sharedSingletonModule;
    }

    @Override
    public DownloadRepository get() {
        return provideDownloadRepository(sharedSingletonModule);
    }

    /**
     * A null result from the module raises NullPointerException instead of being returned.
     */
    public static DownloadRepository provideDownloadRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideDownloadExecutor());
    }
}
