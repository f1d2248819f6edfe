/*
 * Assembles a DownloadUseCase through AudioDownloadModule from a download repository and a media
 * URI provider. TrainingDownloadUseCaseFactory builds the same type from the same two inputs, but
 * through TrainingModule.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.usecase.DownloadUseCase;
import com.dorbeno.app.utils.MediaUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadUseCaseFactory implements Factory<DownloadUseCase> {
    private final AudioDownloadModule audioDownloadModule;

    private final Provider<DownloadRepository> downloadRepositoryProvider;

    /**
     * This is the utils-package MediaUriProvider, the type UriProviderFactory supplies, not the
     * use-case package type of the same simple name.
     */
    private final Provider<MediaUriProvider> uriProviderProvider;

    public DownloadUseCaseFactory(AudioDownloadModule audioDownloadModule, Provider<DownloadRepository> downloadRepositoryProvider, Provider<MediaUriProvider> uriProviderProvider) {
        this.audioDownloadModule = audioDownloadModule;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.uriProviderProvider = uriProviderProvider;
    }

    @Override
    public DownloadUseCase get() {
        // Both providers are asked on each call, the repository first.
        return provideDownloadUseCase(audioDownloadModule, downloadRepositoryProvider.get(), uriProviderProvider.get());
    }

    public static DownloadUseCase provideDownloadUseCase(AudioDownloadModule audioDownloadModule, DownloadRepository downloadRepository, MediaUriProvider uriProvider) {
        return Preconditions.checkNotNullFromProvides(audioDownloadModule.provideAudioDownloadUseCase(downloadRepository, uriProvider));
    }
}
