/*
 * Models either no exercises or a list of physical exercises.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.PhysExercise

sealed class ExerciseState {
    object Empty : ExerciseState()

    data class Exercises(
        val exercises: List<PhysExercise>,
    ) : ExerciseState()
}
