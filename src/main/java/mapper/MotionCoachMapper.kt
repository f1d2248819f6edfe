package mapper

import com.dorbeno.app.model.PhysExercise
import exercise.TechniqueExercise

/**
 * Maps a PhysExercise to the TechniqueExercise the technique list shows; it starts as not done.
 */
class MotionCoachMapper {
    fun map(exercise: PhysExercise): TechniqueExercise = TechniqueExercise(exercise)
}
