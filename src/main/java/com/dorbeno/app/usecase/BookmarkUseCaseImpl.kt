/*
 * Toggles an exercise's bookmark through the API and reports the new state to the callback on
 * success. Any other network state triggers callback.error() instead.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.LibraryExercise

class BookmarkUseCaseImpl {
    fun setBookmark(libraryExercise: LibraryExercise, callback: Callback<Boolean>) {
        val exerciseId = libraryExercise.physExercise.id
        // The inverse of the current state is what gets sent and reported. For example, a
        // bookmarked exercise sends false, and onSuccess receives false.
        val isBookmarkedNew = !libraryExercise.isBookmarked
        GlobalContext.kaiaApi.setBookmark(Bookmark(exerciseId, isBookmarkedNew), {
            if (it === ApiCallback.NetworkState.OK) {
                callback.onSuccess(isBookmarkedNew)
            } else {
                callback.error()
            }
            // Both branches return true to setBookmark.
            true
        })
    }
}
