/*
 * Keeps the exercise cache in line with app exercises. setExercises maps each one through the
 * mapper before handing the list to the cache, addExercise marks a cached entry done, and getTags
 * returns every cached exercise.
 */
package com.dorbeno.app.usecase.motioncoach

import com.dorbeno.app.data.repository.ExerciseCache
import com.dorbeno.app.model.PhysExercise
import exercise.TechniqueExercise
import mapper.MotionCoachMapper

class TechniqueExerciseSyncUseCase(
    private val techniqueExerciseRepository: ExerciseCache,
    private val techniqueExerciseMapper: MotionCoachMapper
) : MotionCoachExerciseRepository {
    override fun setExercises(exercises: List<PhysExercise>) {
        techniqueExerciseRepository.setExercises(
            exercises.map { exercise ->
                techniqueExerciseMapper.map(
                    exercise
                )
            }
        )
    }

    override fun addExercise(exercise: PhysExercise) {
        // Only an exercise already cached under the same id is stored again, as a copy with isDone
        // set; an unknown id does nothing.
        techniqueExerciseRepository.getExercise(exercise.id)
            ?.copy(isDone = true)
            ?.run { techniqueExerciseRepository.addExercise(this) }
    }

    override fun getTags(): List<TechniqueExercise> =
        techniqueExerciseRepository.getAllExercises()
}
