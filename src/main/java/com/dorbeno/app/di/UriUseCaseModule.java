/*
 * Module that creates a new MediaUriUseCase per call, each one wrapping the shared
 * UriGenerator.INSTANCE.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.MediaUriProvider;
import com.dorbeno.app.usecase.MediaUriUseCase;
import com.dorbeno.app.utils.UriGenerator;

public final class UriUseCaseModule {
    public final MediaUriProvider provideMediaUriProvider() {
        return new MediaUriUseCase(UriGenerator.INSTANCE);
    }
}
