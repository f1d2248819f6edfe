/*
 * Loads the decision-tree forest by passing the URL to the repository's getExercises, suspending
 * until the repository returns.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.ExerciseRepository
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree

class ForestFetchUseCase(
    private val repository: ExerciseRepository = ExerciseRepository()
) {

    data class Params(val url: String)

    suspend fun execute(params: Params): List<DecisionTree> =
        repository.getExercises(params.url)
}
