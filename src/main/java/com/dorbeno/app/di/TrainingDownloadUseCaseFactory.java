package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.usecase.DownloadUseCase;
import com.dorbeno.app.utils.UriProvider;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Same inputs and result type as DownloadUseCaseFactory, but built by TrainingModule; a null
 * result throws NullPointerException.
 */
public final class TrainingDownloadUseCaseFactory implements DependencyFactory {
    public static DownloadUseCase provideTrainingDownloadUseCase(TrainingModule trainingModule, DownloadRepository downloadRepository, UriProvider uriProvider) {
        return Preconditions.checkNotNullFromProvides(trainingModule.provideAudioDownloadUseCase(downloadRepository, uriProvider));
    }
}
