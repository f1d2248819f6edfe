/*
 * Fetches exercises for the core correction library's current language and drops those that have
 * no selected exercise version.
 */
package com.dorbeno.app.usecase.motioncoach

import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class GetAvailableMotionCoachExercisesUseCase {
    suspend operator fun invoke(): List<ExerciseShort> =
        KaiaCoreCorrection.getExercises(
            KaiaCoreCorrection.getLanguage()
        ).filter { it.selectedExerciseVersion != null }
}
