package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.LibraryExercise

class BookmarkUseCaseImpl : BookmarkUseCase {
    override fun setBookmark(libraryExercise: LibraryExercise, callback: DownloadCallback<Boolean>) {
        val exerciseId = libraryExercise.physExercise.id
        // Sends the opposite of the current state. Success reports that new value.
        val isBookmarkedNew = !libraryExercise.isBookmarked
        GlobalContext.apiManager.updateBookmark(Bookmark(exerciseId, isBookmarkedNew), {
            if (it === ApiCallback.NetworkState.OK) {
                callback.onSuccess(isBookmarkedNew)
            } else {
                callback.onError()
            }
            // Both branches return true to updateBookmark.
            true
        })
    }
}
