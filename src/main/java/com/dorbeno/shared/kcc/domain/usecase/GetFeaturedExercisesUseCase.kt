/*
 * Returns ExerciseShort items for one language through ExerciseRepository.getExercisesAllVersions,
 * so the result comes from the all-versions query rather than from getExerciseShorts.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.ExerciseRepository
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class GetFeaturedExercisesUseCase(
    private val repository: ExerciseRepository = ExerciseRepository()
){
    data class Params(
        val language: String
    )

    suspend fun execute(params: Params): List<ExerciseShort>{
        return repository.getExercisesAllVersions(
            params.language,
        )
    }
}
