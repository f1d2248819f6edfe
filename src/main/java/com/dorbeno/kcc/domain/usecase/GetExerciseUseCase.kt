/*
 * Loads one Exercise from the ExerciseRepository for the current locale's language code.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.CoroutineUseCase
import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.shared.kcc.domain.model.exercise.Exercise
import koin.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher

class GetExerciseUseCase(@DispatcherQualifier coroutineDispatcher: CoroutineDispatcher, private val exerciseRepository: ExerciseRepository) :
    CoroutineUseCase<Pair<Long, Long?>, Exercise>(coroutineDispatcher)
{
    /**
     * Uses the same argument layout as GetDetectorsUseCase: the pair's first Long, then the
     * language code read at call time, then the second Long, which may be null.
     */
    override suspend fun execute(params: Pair<Long, Long?>): Exercise
    {
        return exerciseRepository.getExercise(params.first, KaiaCoreCorrection.language.locale.language, params.second)
    }

}
