/*
 * Builds flows of exercise state for the favorite and recent lists. Each public method pairs a
 * repository list flow with its refresh call. When refresh is requested, the refresh runs
 * alongside collecting the stored list, and a failed refresh adds an Empty state.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.data.repository.ExercisesRepository
import com.dorbeno.app.model.PhysExercise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class GetPhysExercisesUseCase(
    private val exercisesRepository: ExercisesRepository,
) {
    /**
     * Because merge collects both flows concurrently, Empty can arrive before, between or after
     * list emissions.
     */
    private fun createRefreshableExercisesFlow(
        source: Flow<List<PhysExercise>>,
        fetcher: suspend () -> Boolean,
        refresh: Boolean,
    ): Flow<ExerciseState> {
        return merge<ExerciseState>(
            if (refresh) {
                flow {
                    // A successful refresh emits nothing here; the source flow is expected to
                    // deliver the updated list.
                    if (!fetcher()) {
                        emit(ExerciseState.Empty)
                    }
                }
            } else {
                // Without refresh, only the stored list is emitted.
                emptyFlow()
            },
            source.map { ExerciseState.Exercises(it) },
        )
    }

    fun favoriteExercisesFlow(refresh: Boolean): Flow<ExerciseState> {
        return createRefreshableExercisesFlow(
            source = exercisesRepository.favoriteExercises,
            fetcher = { exercisesRepository.refreshFavoriteExercises() },
            refresh = refresh,
        )
    }

    fun recentExercisesFlow(refresh: Boolean): Flow<ExerciseState> {
        return createRefreshableExercisesFlow(
            source = exercisesRepository.recentExercises,
            fetcher = { exercisesRepository.refreshRecentExercises() },
            refresh = refresh,
        )
    }
}
