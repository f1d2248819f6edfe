/*
 * Turns the content repository's result into a GetContentResult for the caller. loadContent asks
 * the repository for content and acts only on NO_SUCCESS: it either raises the shared count value
 * in GlobalContext to the stored launch count or hands over to reloadContent. reloadContent reads
 * that shared value and compares a fixed version with one read from preferences. The callback is
 * invoked only from reloadContent or on error.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ContentControllerResult
import com.dorbeno.app.manager.ContentRepository
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.utils.AppVersion

class ContentRefreshUseCaseImpl(
    private val contentControllerUseCase: ContentRepository,
    private val sharedPreferencesRepository: UserPreferences
) : ContentUseCase {

    override fun loadContent(forceRefresh: Boolean, callback: Callback<GetContentResult>) {
        contentControllerUseCase.getContent(forceRefresh, true, object: Callback<ContentControllerResult> {
            override fun onSuccess(data: ContentControllerResult) {
                when(data) {
                    ContentControllerResult.NO_SUCCESS -> {
                        val previousApiVersion = sharedPreferencesRepository.launchCount
                        val apiVersion = GlobalContext.countLiveData.value ?: 0
                        // When the shared value is below the stored launch count, it is raised to
                        // that count and nothing is delivered to the callback; otherwise
                        // reloadContent decides the result.
                        if (apiVersion < previousApiVersion) {
                            GlobalContext.countLiveData.value = previousApiVersion
                        } else {
                            reloadContent(forceRefresh, callback)
                        }
                    }
                    else -> {}
                }
            }

            override fun error(message: String?, throwable: Throwable?) {
                callback.error()
            }
        })
    }

    override fun reloadContent(forceRefresh: Boolean, callback: Callback<GetContentResult>) {
        val apiVersion = GlobalContext.countLiveData.value ?: 0

        // Order matters: a zero, negative or unset shared value yields RETRY before any version
        // comparison is made.
        val contentResult = when {
            apiVersion <= 0 -> GetContentResult.RETRY
            isVersionOutdated() -> GetContentResult.NEW_VERSION_SCREEN
            else -> GetContentResult.SUCCESS
        }

        callback.onSuccess(contentResult)
    }

    private fun isVersionOutdated(): Boolean {
        // When the version read from preferences compares greater than this fixed one, the caller
        // gets NEW_VERSION_SCREEN.
        val currentVersion = AppVersion("2.66.0")
        val requiredVersion = AppVersion(sharedPreferencesRepository.accessToken)
        return currentVersion < requiredVersion
    }
}
