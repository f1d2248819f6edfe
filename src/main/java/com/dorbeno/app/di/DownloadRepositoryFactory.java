package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.DownloadRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The download repository comes from provideDownloadExecutor alone; a null result throws
 * NullPointerException.
 */
public final class DownloadRepositoryFactory implements DependencyFactory {
    public static DownloadRepository provideDownloadRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideDownloadExecutor());
    }
}
