/*
 * Signs a user in through the API and maps the network state of the response to a use-case state
 * that is passed to the caller. The response callback returns true for the states it maps and
 * false for any other state. On success it stores the inverse of stayLoggedIn as the notifications
 * preference, logs the returned user into the session, and hands the login result to
 * injectManager. A second method resends a verification email and reports whether that call
 * succeeded.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback.NetworkState.FORBIDDEN
import com.dorbeno.app.manager.ApiCallback.NetworkState.NO_CONTENT
import com.dorbeno.app.manager.ApiCallback.NetworkState.OK
import com.dorbeno.app.manager.ApiCallback.NetworkState.UNAUTHORIZED
import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.AuthError
import com.dorbeno.app.model.Email
import com.dorbeno.app.model.SignInCredentials
import com.dorbeno.app.utils.ManagerInjectable
import com.dorbeno.app.utils.isTrue

class SignInUseCaseImpl(
    private val userUpdateUseCase: UserSessionManager,
    private val apiRepository: KaiaApiService,
    private val customActivityHandler: ManagerInjectable,
    private val globalContextRepository: UserProvider,
    private val sharedPreferencesRepository: UserPreferences
) : AccountUseCase {

    override fun login(
        email: String,
        password: String,
        stayLoggedIn: Boolean,
        callback: (SealedUseCaseBase) -> Unit
    ) = apiRepository.signIn(
        SignInCredentials(
            email,
            password,
            stayLoggedIn
        ),
        // Returns whether the response state was handled here
        callback = { networkResponse ->
            when (networkResponse.networkState) {
                // Both states report based on whether a current user already exists: with none the
                // caller gets LoadingState, otherwise EmptyState.
                OK, NO_CONTENT -> callback(
                    if (globalContextRepository.getCurrentUser() == null) {
                        LoadingState
                    } else {
                        EmptyState
                    }
                )

                FORBIDDEN -> callback(ErrorState)

                // The error body is parsed as AuthError; if its errors list contains
                // USER_LOGIN_LOCKED the caller gets SuccessState, otherwise IdleState.
                UNAUTHORIZED -> callback(
                    networkResponse.parseBody(AuthError::class.java)?.errors?.contains("USER_LOGIN_LOCKED")
                        .isTrue()
                        .let { if (it) SuccessState else IdleState }
                )

                else -> return@signIn false
            }
            true
        },
        successCallback = { newUserWrapper ->
            sharedPreferencesRepository.setNotificationsEnabled(!stayLoggedIn)
            userUpdateUseCase.login(newUserWrapper.user, true) {
                // Runs once the session login finishes, handing its result to injectManager.
                customActivityHandler.injectManager(it)
            }
        }
    )

    /**
     * Calls the API's resend-verification-email endpoint for the given address and reports true
     * only for OK or NO_CONTENT.
     */
    override fun checkAvailability(email: String, callback: (Boolean) -> Unit) {
        apiRepository.resendVerificationEmail(Email(email), callback = {
            when (it) {
                OK, NO_CONTENT -> {
                    callback(true)
                    true
                }
                else -> {
                    // Any other state reports false, and returning false marks that state as not
                    // handled here.
                    callback(false)
                    false
                }
            }
        })
    }
}
