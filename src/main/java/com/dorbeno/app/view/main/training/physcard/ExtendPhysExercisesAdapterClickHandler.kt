package com.dorbeno.app.view.main.training.physcard

import exercise.OverviewExercise

// Default click handler for exercise items; does nothing.
internal object ExtendPhysExercisesAdapterClickHandler : (OverviewExercise) -> Unit {
    /**
     * As an object, one shared instance serves every caller that takes it.
     */
    override fun invoke(it: OverviewExercise) {}
}
