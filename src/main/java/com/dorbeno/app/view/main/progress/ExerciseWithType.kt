/*
 * Pairs a physical exercise with the library list type it is shown under.
 */
package com.dorbeno.app.view.main.progress

import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.view.main.library.LibraryListActivity

class ExerciseWithType(
  val exercise: PhysExercise,
  val type: LibraryListActivity.Type
)
