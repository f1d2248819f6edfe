/*
 * Builds sign-in parameters for the checkup web view from the current user's email, adding the
 * one-time token when the observed state carries one.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.manager.api.ApiRepository

class CheckupExpandedUseCaseImpl(
    private val oneTimeTokenUseCase: StateObserver,
    private val globalContextRepository: UserProvider,
    private val apiRepository: ApiRepository
) : CheckupExpandedUseCase(oneTimeTokenUseCase, globalContextRepository, apiRepository) {
    override fun loadCheckupWebInfo(callback: (SignInParams) -> Unit) {
        oneTimeTokenUseCase.observeState { token ->
            val email = globalContextRepository.user?.email ?: throw IllegalArgumentException("Cannot use it without user")
            // Any state other than TokenState yields parameters with the email only.
            if (token is TokenState) {
                callback(SignInParams(email, token.token))
            } else {
                callback(SignInParams(email))
            }
        }
    }

    override fun updateUser() {
        apiRepository.refreshToken { false }
    }

}
