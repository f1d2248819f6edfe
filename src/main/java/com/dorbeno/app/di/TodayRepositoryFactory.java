package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.TodayRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The Today repository is built on the given API service; a null result throws
 * NullPointerException.
 */
public final class TodayRepositoryFactory implements DependencyFactory {
    public static TodayRepository provideTodayRepository(SharedSingletonModule sharedSingletonModule, KaiaApiService kaiaApiService) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideTodayRepository(kaiaApiService));
    }
}
