/*
 * Keeps technique exercises in memory, looked up by their physExercise id, with at most one
 * exercise per id.
 */
package com.dorbeno.app.data.repository

import exercise.TechniqueExercise

class ExerciseCache {

    private var exercisesById = mutableMapOf<Long, TechniqueExercise>()

    fun setExercises(exercises: List<TechniqueExercise>) {
        // Replaces the whole map; when two exercises share an id, the later one wins.
        exercisesById = exercises.associateBy { it.physExercise.id }.toMutableMap()
    }

    fun addExercise(exercise: TechniqueExercise) {
        exercisesById[exercise.physExercise.id] = exercise
    }

    fun getExercise(id: Long): TechniqueExercise? = exercisesById[id]

    fun getAllExercises(): List<TechniqueExercise> = exercisesById.values.toList()
}
