package com.dorbeno.app.manager

import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Content
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.Utils

/**
 * ContentControllerUseCaseImpl is responsible for downloading, saving and
 * liveData refreshing of the [Content] object
 *
 * Implements the [ContentRepository] and provides the necessary methods for content retrieval and refresh.
 * @param apiRepository: [KaiaApiService] for server communication
 * @param applicationContextManager: [AppContextHolder] to hold [android.content.Context] for [deleteDatabase]  if needed
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class ContentControllerUseCaseImpl(
    private val apiRepository: KaiaApiService,
    private val applicationContextManager: AppContextHolder
) : ContentRepository {
    /**
     * Version 0 is sent on a forced update or when the current locale differs from the stored
     * language. Otherwise the live count is sent, or the stored launch count if that is null.
     */
    private fun resolveVersion(forceUpdate: Boolean): Int {
        val emptyLocale = Utils.getAppLocale().toLanguageTag() != AppPreferences.storedLanguage
        val stateLocale = !emptyLocale
        return when {
            forceUpdate -> 0
            stateLocale -> GlobalContext.countLiveData.value ?: AppPreferences.getLaunchCount()
            else -> {
                0
            }
        }
    }

    private fun updateContentVersion() {
        val count = AppPreferences.getLaunchCount()
        // The live count is only raised, never lowered. With a live count of 5 and a launch count
        // of 3, it stays 5.
        if ((GlobalContext.countLiveData.value ?: 0) < count)
            GlobalContext.countLiveData.value = count
    }

    private fun saveContent(content: Content): Boolean {
        return try {
            AppPreferences.saveContentMeta(content)
            GlobalContext.apply {
                content.updateCorporates(kaiaDb)
                countLiveData.value = AppPreferences.getLaunchCount()
                userLiveData.value?.loadCorporate()
            }
            true
        } catch (exception: Exception) {
            // Any failure removes the stored meta and resets the count to 0, so the next request
            // asks for version 0. The database file is also deleted.
            AppPreferences.removeContentMeta(content)
            GlobalContext.countLiveData.value = 0
            AppLogger.logException(Exception("content update failed", exception))
            applicationContextManager.applicationContext.deleteDatabase("com.dorbeno.app")
            false
        }
    }

    /**
     * getContent as the name says, retrieves the necessary content, will force update if [forceUpdate] true
     * Upon error [callback.error] its method will be called.
     * Upon success, [callback.onSuccess] will be called with [ContentControllerResult.SUCCESS] when a content
     * update happens, OR will be called with [ContentControllerResult.NO_SUCCESS]
     * when the request on server was not successful
     */
    override fun getContent(
        forceUpdate: Boolean,
        skipGeneralUI: Boolean,
        callback: Callback<ContentControllerResult>
    ) {
        val locale = Utils.getAppLocale().toLanguageTag()
        val jsonVersion = resolveVersion(forceUpdate)
        apiRepository.getContent(jsonVersion, locale, { networkState ->
            if (networkState == ApiCallback.NetworkState.NOT_MODIFIED)
                // A 304 means the local content is current, so the live count catches up with the
                // launch count.
                updateContentVersion()
            when {
                // error() is reached only when saving fails; failed requests arrive as NO_SUCCESS
                // through onSuccess.
                !networkState.isSuccessful() ->
                    callback.onSuccess(ContentControllerResult.NO_SUCCESS)
                else -> { /**NOP**/
                }
            }
            //return value: true if general UI handling is skipped or the request was successful
            skipGeneralUI || networkState.isSuccessful()
        }) { content ->
            if (saveContent(content))
                callback.onSuccess(ContentControllerResult.SUCCESS)
            else
                callback.error(null, null)
        }
    }

    /**
     * Refresh clears the card offers and calls [getContent] with a forced update.
     */
    override fun refresh(callback: Callback<Unit>) {
        // Card offers are cleared before the fetch, so they stay null even if the fetch fails.
        GlobalContext.cardOffersLiveData.value = null
        getContent(true, false, ContentResetCallback(callback))
    }

    /**
     * ContentResetCallback provides callback feedback for Content when reset occurs
     */
    class ContentResetCallback(private val callback: Callback<Unit>) :
        EmptyResultCallback<ContentControllerResult>() {
        override fun error(message: String?, throwable: Throwable?) {
            callback.error(message, throwable)
        }

        override fun onSuccess(data: ContentControllerResult) {
            // A failed request (NO_SUCCESS) is passed on as error; else the wrapped callback would get neither
            // onSuccess nor error.
            if (data == ContentControllerResult.SUCCESS) callback.onSuccess(Unit)
            else callback.error(null, null)
        }
    }

}
