/*
 * Wraps a PhysExercise with an isKccExercise flag that is false unless set.
 */
package exercise

import com.dorbeno.app.model.PhysExercise

data class OverviewExercise(
  val physExercise: PhysExercise,
  val isKccExercise: Boolean = false
)
