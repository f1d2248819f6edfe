/*
 * Loads motion coach exercises for browsing. browse returns Unavailable unless the session state
 * is ready; otherwise it fetches the available exercises and wraps them in Success, or wraps any
 * thrown Exception in Error. With featuredOnly, the list is narrowed to a fixed featured set.
 */
package com.dorbeno.app.usecase.motioncoach

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class BrowseMotionCoachExercisesUseCase(
    private val getAvailableMotionCoachExercisesUseCase: GetAvailableMotionCoachExercisesUseCase,
    private val motionCoachAvailabilityUseCase: MotionCoachSessionState
) {
    suspend fun browse(
        featuredOnly: Boolean
    ): BrowseResult =
        if (motionCoachAvailabilityUseCase.isReady()) {
            fetchMotionCoachExercises(featuredOnly)
        } else {
            BrowseResult.BrowseResultUnavailable
        }

    private suspend fun fetchMotionCoachExercises(
        featuredOnly: Boolean
    ): BrowseResult =
        try {
            val exercises =
                getAvailableMotionCoachExercisesUseCase.invoke()
            BrowseResult.Success(
                if (featuredOnly) {
                    // Featured exercises only when all of them are available, else the first four
                    (featuredExerciseIds.mapNotNull { id ->
                        exercises.find { it.id == id }
                    })
                        .takeIf { it.size == featuredExerciseIds.size }
                        ?: if (exercises.size >= 4) exercises.subList(0, 4) else emptyList()
                } else {
                    exercises
                }
            )
        } catch (exception: Exception) {
            BrowseResult.Error(exception)
        }

    companion object BrowseMotionCoachExercisesDefaults {
        /**
         * The order here sets the order of the featured result: 2, 3, 26, then 19.
         */
        private val featuredExerciseIds = arrayOf(2L, 3L, 26L, 19L)
    }

    sealed class BrowseResult {
        data class Success(val exercises: List<ExerciseShort>) : BrowseResult()

        object BrowseResultUnavailable : BrowseResult()

        data class Error(val exception: Exception) : BrowseResult()
    }
}
