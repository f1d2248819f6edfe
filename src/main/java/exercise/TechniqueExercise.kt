/*
 * Wraps a PhysExercise with an isDone flag that defaults to false.
 */
package exercise

import com.dorbeno.app.model.PhysExercise

data class TechniqueExercise(
  val physExercise: PhysExercise,
  val isDone: Boolean = false
)
