/*
 * Adds helpers to ExerciseShort that fail fast when no exercise version is selected; the cover
 * image URL is read through that check.
 */
@file:JvmName("LibraryExerciseKt")

package com.dorbeno.app.model

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersionShort

val ExerciseShort.coverImageUrl: String
    get() = requireSelectedExerciseVersion().coverImageUrl

fun ExerciseShort.requireSelectedExerciseVersion(): ExerciseVersionShort {
    return requireNotNull(selectedExerciseVersion) {
        "Exercise [id=${id}] does not have a selectedExerciseVersion!"
    }
}
