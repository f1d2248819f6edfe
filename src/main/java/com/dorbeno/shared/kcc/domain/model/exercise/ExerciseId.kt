package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * The numeric id of an exercise.
 */
typealias ExerciseId = Long
