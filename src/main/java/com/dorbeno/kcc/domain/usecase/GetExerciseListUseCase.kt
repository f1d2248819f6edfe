/*
 * Loads the decision trees for the given string from the DetectorRepository's exercise segments,
 * on the dispatcher handed to the CoroutineUseCase base.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.common.CoroutineUseCase
import com.dorbeno.kcc.data.repository.DetectorRepository
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import koin.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher

class GetExerciseListUseCase(@DispatcherQualifier coroutineDispatcher: CoroutineDispatcher, private val detectorRepository: DetectorRepository) : CoroutineUseCase<
        String,
        List<DecisionTree>,
        >(coroutineDispatcher)
{
    /**
     * The string is passed through unchanged; no language code is added here, unlike the detector
     * and exercise lookups.
     */
    override suspend fun execute(params: String): List<DecisionTree> = detectorRepository.getExerciseSegments(params)
}
