/*
 * Builds sign-in parameters for the checkup web page from the current user's email plus a one-time
 * token when the observed state carries one, and asks the API to refresh the token.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.manager.api.KaiaApiService

open class CheckupExpandedUseCase(
    private val oneTimeTokenUseCase: StateObserver,
    private val globalContextRepository: UserProvider,
    private val apiRepository: KaiaApiService
) {

    open fun loadCheckupWebInfo(callback: (SignInParams) -> Unit) {
        oneTimeTokenUseCase.observeState {
            // The exception is thrown inside the observer callback, so it surfaces wherever
            // observeState invokes it, not in loadCheckupWebInfo.
            val email = globalContextRepository.user?.email ?:
            throw IllegalArgumentException("Cannot use it without user")

            // Any state that is not a TokenState still calls back, with email-only parameters.
            if (it is TokenState) {
                callback(SignInParams(email, it.token))
            } else {
                callback(SignInParams(email))
            }
        }
    }

    open fun updateUser() {
        apiRepository.refreshToken {
            false
        }
    }
}
