package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * An exercise with the version that was requested.
 */
data class Exercise(
    val id: Long,
    val name: String,
    val selectedExerciseVersion: ExerciseVersion,
    val motionCoachIntroVideo: MotionCoachIntroVideo,
)
