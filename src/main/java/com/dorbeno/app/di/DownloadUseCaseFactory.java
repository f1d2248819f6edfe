package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.usecase.DownloadUseCase;
import com.dorbeno.app.utils.UriProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Same inputs and result type as TrainingDownloadUseCaseFactory, but built by AudioDownloadModule;
 * a null result throws NullPointerException.
 */
public final class DownloadUseCaseFactory implements DependencyFactory {
    public static DownloadUseCase provideDownloadUseCase(AudioDownloadModule audioDownloadModule, DownloadRepository downloadRepository, UriProvider uriProvider) {
        return Preconditions.checkNotNullFromProvides(audioDownloadModule.provideAudioDownloadUseCase(downloadRepository, uriProvider));
    }
}
