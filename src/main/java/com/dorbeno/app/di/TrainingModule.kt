/*
 * Supplies training objects: the same AudioDownloadUseCaseImpl wiring that AudioDownloadModule
 * provides, and an EduLinearTrainingUseCaseImpl, built with no arguments, as the
 * ProgressRangeLoader.
 */
package com.dorbeno.app.di

import com.dorbeno.app.data.repository.DownloadRepository
import com.dorbeno.app.usecase.AudioDownloadUseCaseImpl
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.usecase.EduLinearTrainingUseCaseImpl
import com.dorbeno.app.usecase.ProgressRangeLoader
import com.dorbeno.app.utils.MediaUriProvider

class TrainingModule {

    fun provideAudioDownloadUseCase(
        downloadRepository: DownloadRepository,
        uriGeneratorRepository: MediaUriProvider
    ): DownloadUseCase {
        return AudioDownloadUseCaseImpl(downloadRepository, uriGeneratorRepository)
    }

    /**
     * No dependency is passed in, so the ProgressRangeLoader gets nothing from this module's other
     * providers.
     */
    fun provideEduLinearTrainingUseCase(): ProgressRangeLoader {
        return EduLinearTrainingUseCaseImpl()
    }

}
