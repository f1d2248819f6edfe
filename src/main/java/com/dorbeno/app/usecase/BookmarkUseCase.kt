/*
 * Flips an exercise's bookmark through the API and reports the new state to the caller only when
 * the network call returns OK.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.LibraryExercise

class BookmarkUseCase(
    private val apiRepository: KaiaApiService
) {
    fun setBookmark(
        libraryExercise: LibraryExercise,
        callback: Callback<Boolean>
    ) {
        val exerciseId = libraryExercise.physExercise.id
        // The value sent is the inverse of the current flag, so calling twice before the model
        // updates sends the same value twice.
        val isBookmarked = !libraryExercise.isBookmarked

        apiRepository.setBookmark(Bookmark(exerciseId, isBookmarked)) {
            if (it == ApiCallback.NetworkState.OK) {
                callback.onSuccess(isBookmarked)
            } else {
                callback.error()
            }
            true
        }
    }
}
