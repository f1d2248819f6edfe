package com.dorbeno.app.di;

import com.dorbeno.app.usecase.MediaUriProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * UriUseCaseModule always returns a new instance, so this null check never fails.
 */
public final class MediaUriProviderFactory implements DependencyFactory {
    public static MediaUriProvider provideMediaUriProvider(UriUseCaseModule uriUseCaseModule) {
        return Preconditions.checkNotNullFromProvides(uriUseCaseModule.provideMediaUriProvider());
    }
}
