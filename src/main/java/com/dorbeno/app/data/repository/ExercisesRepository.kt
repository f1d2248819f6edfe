package com.dorbeno.app.data.repository

import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.PhysExercise
import kotlinx.coroutines.flow.Flow

/**
 * The user's favorite and recent exercises, loaded from the backend and kept in step with
 * bookmark changes.
 */
interface ExercisesRepository {
    val favoriteExercises: Flow<List<PhysExercise>>

    val recentExercises: Flow<List<PhysExercise>>

    suspend fun refreshFavoriteExercises(): Boolean

    suspend fun refreshRecentExercises(): Boolean

    fun clear()

    fun updateBookmarkFromEvent(bookmark: Bookmark)
}
