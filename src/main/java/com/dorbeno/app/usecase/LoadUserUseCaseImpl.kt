/*
 * Decides where the app goes after a user load, either from a one-time auth link or from the
 * stored user plus an optional deep link. Both entry points call the API on a background thread
 * and pass the outcome to resolveResult, which reads the shared user live data to pick a
 * LoadUserResult. In debug mode, loadUserFromDeepLink can answer before any network call, and the
 * callback can then get a second result.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.Availability
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserManager
import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.model.User
import com.dorbeno.app.view.general.deeplink.AuthDeepLink
import com.dorbeno.app.view.general.deeplink.DeepLink
import com.dorbeno.app.view.general.deeplink.GoToLoginDeepLink
import com.dorbeno.app.view.general.deeplink.GoToOnboardingDeepLink
import com.dorbeno.app.view.general.deeplink.HukSubscribeDeepLink
import com.dorbeno.app.view.general.deeplink.SignUpWebcheckoutDeepLink
import kotlin.concurrent.thread

class LoadUserUseCaseImpl(
    private val userUseCase: UserManager,
    private val sharedPreferencesRepository: UserPreferences,
    private val euUseCase: Availability
): DeepLinkUserLoader {

    private fun resolveResult(link: DeepLink?, callback: Callback<LoadUserResult>, isSuccessful: Boolean) {
        val globalContext = GlobalContext
        // A loaded user takes priority over the request outcome: with a HukSubscribeDeepLink the
        // result is LOAD_ONE_TOKEN_FOR_HUK_WEB_SCREEN, and with any other link it is
        // START_MAIN_ACTIVITY. On failure, debug mode is checked before the link type.
        val result = when {
            globalContext.userLiveData.value != null && link is HukSubscribeDeepLink -> LoadUserResult.LOAD_ONE_TOKEN_FOR_HUK_WEB_SCREEN
            globalContext.userLiveData.value != null -> LoadUserResult.START_MAIN_ACTIVITY
            !isSuccessful -> when {
                sharedPreferencesRepository.isDebugMode() -> LoadUserResult.SHOW_VERIFY_ERROR
                link is GoToLoginDeepLink -> {
                    userUseCase.clearUser()
                    LoadUserResult.START_LOGIN_ACTIVITY
                }
                link is GoToOnboardingDeepLink -> {
                    userUseCase.clearUser()
                    LoadUserResult.START_SIGN_UP_ACTIVITY
                }
                link is SignUpWebcheckoutDeepLink -> LoadUserResult.START_WEBCHECKOUT_ACTIVITY
                link is HukSubscribeDeepLink -> LoadUserResult.SHOW_HUK_WEB_SCREEN
                else -> LoadUserResult.START_WELCOME_ACTIVITY
            }
            // successful request without a user: no result is reported
            else -> return
        }
        callback.onSuccess(result)
    }

    override fun loadUserFromAuthLink(authDeepLink: AuthDeepLink, callback: Callback<LoadUserResult>) {
        thread(start = true) {
            userUseCase.clearUser()
            GlobalContext.kaiaApi.tokenSignIn(authDeepLink, true) { networkResponse ->
                if (networkResponse.networkState == ApiCallback.NetworkState.UNAUTHORIZED) {
                    callback.onSuccess(LoadUserResult.SHOW_ONE_TIME_TOKEN_ERROR)
                } else {
                    // No deep link is passed, so a failed sign-in gives SHOW_VERIFY_ERROR in debug
                    // mode and START_WELCOME_ACTIVITY otherwise.
                    resolveResult(null, callback, networkResponse.networkState.isSuccessful())
                }
                true
            }
        }
    }

    override fun loadUserFromDeepLink(deepLink: DeepLink?, callback: Callback<LoadUserResult>){
        if (sharedPreferencesRepository.isDebugMode()) {
            // With availability and reminders both on, the user is reloaded and TOKEN_EXPIRED is
            // reported with no API call. Otherwise the loader result is sent, and the fetch below
            // still runs.
            if (euUseCase.isAvailable() && sharedPreferencesRepository.isRemindersEnabled()) {
                userUseCase.reload()
                callback.onSuccess(LoadUserResult.TOKEN_EXPIRED)
                return
            } else {
                callback.onSuccess(LoadUserResult.SHOW_LOADER_WITH_VERIFY_CREDENTIALS)
            }
        }

        thread(start = true) {
            val user = User.fromSharedPreferences
            GlobalContext.kaiaApi.getUser(user) {
                if (sharedPreferencesRepository.isDebugMode() && it == ApiCallback.NetworkState.UNAUTHORIZED) {
                    callback.onSuccess(LoadUserResult.TOKEN_EXPIRED)
                    return@getUser false
                }
                resolveResult(deepLink, callback, it.isSuccessful())
                true
            }
        }
    }
}
