/*
 * Builds a DownloadUseCase through TrainingModule from a download repository and the utils-package
 * MediaUriProvider. DownloadUseCaseFactory yields the same type from the same inputs through
 * AudioDownloadModule, so which one a consumer receives depends on how the graph binds
 * DownloadUseCase.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.usecase.DownloadUseCase;
import com.dorbeno.app.utils.MediaUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrainingDownloadUseCaseFactory implements Factory<DownloadUseCase> {
    private final TrainingModule trainingModule;

    private final Provider<DownloadRepository> downloadRepositoryProvider;

    private final Provider<MediaUriProvider> uriProviderProvider;

    public TrainingDownloadUseCaseFactory(TrainingModule trainingModule, Provider<DownloadRepository> downloadRepositoryProvider, Provider<MediaUriProvider> uriProviderProvider) {
        this.trainingModule = trainingModule;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.uriProviderProvider = uriProviderProvider;
    }

    @Override
    public DownloadUseCase get() {
        // The repository provider runs first, then the URI provider; both are asked again on each
        // call.
        return provideTrainingDownloadUseCase(trainingModule, downloadRepositoryProvider.get(), uriProviderProvider.get());
    }

    /**
     * A null result throws NullPointerException.
     */
    public static DownloadUseCase provideTrainingDownloadUseCase(TrainingModule trainingModule, DownloadRepository downloadRepository, MediaUriProvider uriProvider) {
        return Preconditions.checkNotNullFromProvides(trainingModule.provideAudioDownloadUseCase(downloadRepository, uriProvider));
    }
}
