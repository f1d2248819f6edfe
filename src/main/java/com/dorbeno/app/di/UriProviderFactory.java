/*
 * Supplies the utils-package MediaUriProvider from SharedSingletonModule. Both download use case
 * factories take this type, while MediaUriProviderFactory serves the use-case package type.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.utils.MediaUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class UriProviderFactory implements Factory<MediaUriProvider> {
    private final SharedSingletonModule sharedSingletonModule;

    public UriProviderFactory(SharedSingletonModule sharedSingletonModule) {
        this.sharedSingletonModule = sharedSingletonModule;
    }

    @Override
    public MediaUriProvider get() {
        return provideUriProvider(sharedSingletonModule);
    }

    /**
     * A null result throws NullPointerException.
     */
    public static MediaUriProvider provideUriProvider(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideUriGenerator());
    }
}
