/*
 * Exposes the favorite and recent exercise lists as LiveData built from use case flows, and
 * toggles bookmarks through a callback-based use case. A toggle first posts a loading state for
 * the exercise id. On completion it clears that state, and only on success does it post the
 * exercise with the returned Boolean as a one-shot bookmark change.
 */
package com.dorbeno.app.view.main.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dorbeno.app.model.LibraryExercise
import com.dorbeno.app.usecase.BookmarkUseCase
import com.dorbeno.app.usecase.BooleanResultUseCase
import com.dorbeno.app.usecase.ExerciseState
import com.dorbeno.app.usecase.GetPhysExercisesUseCase
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.progress.ShowDoctorDialogViewModel
import kotlinx.coroutines.flow.map
import com.dorbeno.app.view.main.post

class LibraryViewModel(
    private val bookmarkUseCase: BookmarkUseCase,
    getPhysExercisesUseCase: GetPhysExercisesUseCase,
    showDoctorDialogUseCase: BooleanResultUseCase
) : ShowDoctorDialogViewModel(showDoctorDialogUseCase) {
    /**
     * Each ExerciseState is mapped to LibraryExercise wrappers; asLiveData collects the flow only
     * while the LiveData has active observers.
     */
    val favoriteExercises: LiveData<List<LibraryExercise>> =
        getPhysExercisesUseCase.favoriteExercisesFlow(true).map { mapResult(it) }.asLiveData()

    val recentExercises: LiveData<List<LibraryExercise>> =
        getPhysExercisesUseCase.recentExercisesFlow(true).map { mapResult(it) }.asLiveData()

    /**
     * The mutable source stays private; observers only get the read-only bookmarkChangeStream.
     */
    private val bookmarkChanges = SingleEventLiveData<Pair<LibraryExercise, Boolean>>()

    val bookmarkChangeStream: LiveData<Pair<LibraryExercise, Boolean>>
        get() = bookmarkChanges

    private val favoriteStateEvents = SingleEventLiveData<Pair<Long, Boolean>>()

    val favoriteStates: LiveData<Pair<Long, Boolean>>
        get() = favoriteStateEvents

    fun toggleBookmark(libraryExercise: LibraryExercise) {
        // Loading is switched on before the call and switched off in both error and onSuccess, so
        // a failed toggle does not leave the row loading.
        favoriteStateEvents.post(libraryExercise.physExercise.id to true)
        bookmarkUseCase.setBookmark(libraryExercise, object : EmptyResultCallback<Boolean>() {
            override fun error(message: String?, throwable: Throwable?) {
                favoriteStateEvents.post(libraryExercise.physExercise.id to false)
            }

            override fun onSuccess(result: Boolean) {
                favoriteStateEvents.post(libraryExercise.physExercise.id to false)
                // The returned Boolean reaches the activity as the "added" flag of the pair.
                bookmarkChanges.post(libraryExercise to result)
            }
        })
    }

    /**
     * The Empty state maps to an empty list, so the adapter is cleared rather than left with stale
     * rows.
     */
    private fun mapResult(result: ExerciseState): List<LibraryExercise> {
        return when (result) {
            is ExerciseState.Exercises -> result.exercises
                .map { LibraryExercise(it) }
            is ExerciseState.Empty -> emptyList()
        }
    }
}
