/*
 * Exposes the coverImageUrl of an ExerciseShort through a getter-style function.
 */
package com.dorbeno.app.model

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

fun ExerciseShort.getCoverImageUrl(): String = coverImageUrl
