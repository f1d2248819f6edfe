package com.dorbeno.app.di;

import com.dorbeno.app.utils.UriProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The URI provider comes from provideUriGenerator alone; a null result throws
 * NullPointerException.
 */
public final class UriProviderFactory implements DependencyFactory {
    public static UriProvider provideUriProvider(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideUriGenerator());
    }
}
