/*
 * Loads exercise data per language. Decision trees, details and short lists come from remote on
 * every call. Only the all-versions list is cached locally: it is fetched once and stored under
 * its language.
 */
package com.dorbeno.shared.kcc.data.repository

import app.exercise.ExerciseShortCache
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import com.dorbeno.shared.kcc.domain.model.exercise.Exercise
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import com.dorbeno.shared.kcc.remote.repository.ExerciseRemoteSource

class ExerciseRepository(
    private val remote: ExerciseRemoteSource = ExerciseRemoteSource(),
    private val local: ExerciseShortCache = ExerciseShortCache()
) {
    suspend fun getExercises(language: String): List<DecisionTree> = remote.getDecisionClassifier(language)
    /**
     * The version is passed through as given, including null.
     */
    suspend fun getExerciseDetails(id: Long, language: String, version: Long?): Exercise = remote.getExercise(id, language, version)
    suspend fun getExerciseShorts(language: String): List<ExerciseShort> = remote.getExercises(language)
    suspend fun getExercisesAllVersions(language: String): List<ExerciseShort> =
        local.getExercises(language) ?: remote.getExercisesAllVersions(language).also { local.putExercises(it, language) }
}
