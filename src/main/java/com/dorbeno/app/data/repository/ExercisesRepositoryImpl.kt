/*
 * Keeps the favorite and recent exercise lists from the API in two state flows and exposes them as
 * flows that emit only once a list is loaded. Each refresh wraps a callback-based API call in a
 * suspending call. The refresh returns true after storing the response and false when the network
 * state is not successful. clear resets both lists, and bookmark events patch whichever lists are
 * loaded.
 */
package com.dorbeno.app.data.repository

import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.PhysExercise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ExercisesRepositoryImpl(
    private val apiRepository: KaiaApiService
) : ExercisesRepository {

    /**
     * Null means not loaded yet, or cleared; filterNotNull keeps collectors from seeing it.
     */
    private val favoriteExercisesState = MutableStateFlow<List<PhysExercise>?>(null)
    private val recentExercisesState = MutableStateFlow<List<PhysExercise>?>(null)

    override val favoriteExercises: Flow<List<PhysExercise>>
        get() = favoriteExercisesState.filterNotNull()
    override val recentExercises: Flow<List<PhysExercise>>
        get() = recentExercisesState.filterNotNull()

    /**
     * Suspends until a callback resumes it: the network-state callback resumes it with false on an
     * unsuccessful state, and the success callback resumes it with true after the list is stored.
     */
    override suspend fun refreshFavoriteExercises(): Boolean =
        suspendCancellableCoroutine { continuation ->
            apiRepository.getFavoriteExercises(networkStateCallback = {
                if (!it.isSuccessful()) {
                    continuation.resume(false)
                }
                true
            }, successCallback = { response ->
                favoriteExercisesState.value = response
                continuation.resume(true)
            })
        }

    override suspend fun refreshRecentExercises(): Boolean =
        suspendCancellableCoroutine { continuation ->
            apiRepository.getRecentExercises(networkStateCallback = {
                if (!it.isSuccessful()) {
                    continuation.resume(false)
                }
                true
            }, successCallback = { response ->
                recentExercisesState.value = response
                continuation.resume(true)
            })
        }

    /**
     * After this, collectors of both flows get nothing until the next successful refresh.
     */
    override fun clear() {
        favoriteExercisesState.value = null
        recentExercisesState.value = null
    }

    override fun updateBookmarkFromEvent(bookmark: Bookmark) {
        updateBookmark(favoriteExercisesState, bookmark)
        updateBookmark(recentExercisesState, bookmark)
    }

    /**
     * Only lists already loaded are touched. The matching exercise's flag is set on the existing
     * object's copy, and the mapped list is assigned back.
     */
    private fun updateBookmark(state: MutableStateFlow<List<PhysExercise>?>, bookmark: Bookmark) {
        state.value = state.value?.map {
            // For example, a bookmark with physExerciseId 7 and isBookmarked true replaces only
            // the exercise with id 7, using a copy flagged true.
            if (bookmark.physExerciseId == it.id) {
                it.copy(isBookmarked = bookmark.isBookmarked)
            } else {
                it
            }
        }
    }
}
