/*
 * Builds the audio download use case: a DownloadRepository and a MediaUriProvider go in, and an
 * AudioDownloadUseCaseImpl comes back behind the DownloadUseCase interface.
 */
package com.dorbeno.app.di

import com.dorbeno.app.data.repository.DownloadRepository
import com.dorbeno.app.usecase.AudioDownloadUseCaseImpl
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.utils.MediaUriProvider

class AudioDownloadModule {

    fun provideAudioDownloadUseCase(
        downloadRepository: DownloadRepository,
        uriGeneratorRepository: MediaUriProvider
    ): DownloadUseCase {
        return AudioDownloadUseCaseImpl(downloadRepository, uriGeneratorRepository)
    }

}
