/*
 * Reads exercise data from the API and turns it into domain models: decision trees and short
 * exercise lists for a key, and one full exercise by id. Each method makes one suspend request and
 * then maps the result. No state is kept between calls.
 */
package com.dorbeno.shared.kcc.remote.repository

import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import com.dorbeno.shared.kcc.domain.model.exercise.Exercise
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import app.mapper.DecisionTreeMapper
import app.mapper.ExerciseMapper
import app.mapper.ExerciseShortMapper

class ExerciseRemoteSource(
    private val api: KaiaApi = KaiaApi,
    private val exerciseShortMapper: ExerciseShortMapper = ExerciseShortMapper(),
    private val exerciseMapper: ExerciseMapper = ExerciseMapper(),
    private val decisionTreeMapper: DecisionTreeMapper = DecisionTreeMapper
) {
    suspend fun getDecisionClassifier(key: String): List<DecisionTree> =
        api.getDecisionClassifier(key).map { decisionTreeMapper.map(it) }

    /**
     * locale and versionOverride go to the API as given. A null versionOverride is passed through
     * unchanged.
     */
    suspend fun getExercise(id: Long, locale: String, versionOverride: Long?): Exercise =
        api.getExercise(id, locale, versionOverride).let(exerciseMapper::map)

    suspend fun getExercises(key: String): List<ExerciseShort> =
        api.getExercises(key).map { it.let(exerciseShortMapper::map) }

    /**
     * Maps items the same way as getExercises but reads the all-versions endpoint. Both lists keep
     * the response order.
     */
    suspend fun getExercisesAllVersions(key: String): List<ExerciseShort> =
        api.getExercisesAllVersions(key).map { it.let(exerciseShortMapper::map) }
}
