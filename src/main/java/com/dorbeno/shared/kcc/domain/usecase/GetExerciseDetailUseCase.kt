/*
 * Loads one full Exercise by passing id, language and an optional version, in that order, to
 * ExerciseRepository.getExerciseDetails, using a default repository unless one is injected.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.ExerciseRepository
import com.dorbeno.shared.kcc.domain.model.exercise.Exercise

class GetExerciseDetailUseCase(
    private val repository: ExerciseRepository = ExerciseRepository()
) {
    data class Params(
        val id: Long,
        val language: String,
        val version: Long?
    )

    suspend fun execute(params: Params): Exercise {
        return repository.getExerciseDetails(
            params.id,
            params.language,
            params.version,
        )
    }
}
