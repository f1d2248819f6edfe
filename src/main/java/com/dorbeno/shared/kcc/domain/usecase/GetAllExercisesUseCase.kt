/*
 * Fetches the short exercise list for one language by passing the language unchanged to
 * ExerciseRepository.getExerciseShorts, using a default repository unless one is injected.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.ExerciseRepository
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class GetAllExercisesUseCase(
    private val repository: ExerciseRepository = ExerciseRepository()
){
    data class Params(
        val language: String
    )

    suspend fun execute(params: Params): List<ExerciseShort> {
        return repository.getExerciseShorts(
            params.language,
        )
    }
}
