/*
 * Holds one exercise's id, name, duration, optional version and a user id.
 */
package com.dorbeno.app.model

data class MotionCoachExerciseData (
    val exerciseId: Long,
    val exerciseName: String,
    val exerciseDuration: Int,
    val exerciseVersion: Long?,
    val userId: String,
)
