package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * The numeric id of an exercise version.
 */
typealias ExerciseVersionId = Long
