/*
 * Returns the GlobalContextRepository supplied by SharedSingletonModule; no other input is needed.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.GlobalContextRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GlobalContextRepositoryFactory implements Factory<GlobalContextRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    public GlobalContextRepositoryFactory(SharedSingletonModule sharedSingletonModule) {
        this.sharedSingletonModule = sharedSingletonModule;
    }

    @Override
    public GlobalContextRepository get() {
        return provideGlobalContextRepository(sharedSingletonModule);
    }

    /**
     * Static counterpart of get(). The module field is dereferenced on each call, and a null
     * result throws NullPointerException instead of being handed on.
     */
    public static GlobalContextRepository provideGlobalContextRepository(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideGlobalContextRepository());
    }
}
