package com.dorbeno.app.model

import java.io.Serializable

/**
 * @param physExercise    - Exercise Data
 * @param showDuration    - Whether the duration is shown instead of the repetitions
 * @param repetitions     - Exercise repetitions (number of repetitions)
 * @param duration        - Exercise duration (timed exercise)
 */
data class LibraryExercise(
    val physExercise: PhysExercise,
    val showDuration: Boolean = false,
    val repetitions: Int = 0,
    val duration: Int = 0,
    var isLoading: Boolean = false,
    var isBookmarked: Boolean = physExercise.isBookmarked
) : Serializable
