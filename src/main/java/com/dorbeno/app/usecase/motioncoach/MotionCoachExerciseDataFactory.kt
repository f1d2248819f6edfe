/*
 * Converts a short exercise into motion coach exercise data wrapped in a Result. The duration
 * comes from the scorer, using the selected version's holding flag, and the user id comes from the
 * user provider.
 */
package com.dorbeno.app.usecase.motioncoach

import com.dorbeno.app.model.MotionCoachExerciseData
import com.dorbeno.app.model.requireSelectedExerciseVersion
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class MotionCoachExerciseDataFactory(
    private val getUserUseCase: UserProvider,
    private val getDefaultMotionCoachTimeUseCase: MotionCoachScorer
) {
    fun toMotionCoachExerciseData(exercise: ExerciseShort): Result<MotionCoachExerciseData> {
        return try {
            val selected = exercise.requireSelectedExerciseVersion()
            Result.success(
                MotionCoachExerciseData(
                    exerciseId = exercise.id,
                    exerciseName = exercise.name,
                    exerciseDuration = getDefaultMotionCoachTimeUseCase.computeScore(selected.holding),
                    exerciseVersion = selected.versionNumber,
                    userId = getUserUseCase.requireUser()?.id?.toString().orEmpty()
                )
            )
        } catch (e: NullPointerException) {
            Result.failure(e)
        }

    }


}
