/*
 * Hands out the use-case package MediaUriProvider made by UriUseCaseModule, which wraps the
 * UriGenerator singleton in a new MediaUriUseCase on every call.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.MediaUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MediaUriProviderFactory implements Factory<MediaUriProvider> {
    private final UriUseCaseModule uriUseCaseModule;

    public MediaUriProviderFactory(UriUseCaseModule uriUseCaseModule) {
        this.uriUseCaseModule = uriUseCaseModule;
    }

    @Override
    public MediaUriProvider get() {
        return provideMediaUriProvider(uriUseCaseModule);
    }

    /**
     * The module returns a newly constructed object, so this check never sees null.
     */
    public static MediaUriProvider provideMediaUriProvider(UriUseCaseModule uriUseCaseModule) {
        return Preconditions.checkNotNullFromProvides(uriUseCaseModule.provideMediaUriProvider());
    }
}
