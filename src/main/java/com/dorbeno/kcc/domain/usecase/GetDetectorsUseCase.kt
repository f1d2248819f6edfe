/*
 * Loads the detector models of one exercise, keyed by detector type, from the DetectorRepository
 * for the current locale's language code.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.CoroutineUseCase
import com.dorbeno.kcc.data.repository.DetectorRepository
import com.dorbeno.shared.kcc.domain.model.exercise.BodyPositioningDetectorModel
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorType
import koin.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher

class GetDetectorsUseCase(@DispatcherQualifier coroutineDispatcher: CoroutineDispatcher, private val detectorRepository: DetectorRepository) :
    CoroutineUseCase<Pair<Long, Long?>, Map<DetectorType, BodyPositioningDetectorModel>>(coroutineDispatcher)
{
    /**
     * The pair's first Long is the repository's first argument and the nullable second Long its
     * last; the language code, read on each call, goes between them.
     */
    override suspend fun execute(params: Pair<Long, Long?>): Map<DetectorType, BodyPositioningDetectorModel>
    {
        return detectorRepository.getDetectors(params.first, KaiaCoreCorrection.language.locale.language, params.second)
    }
}
