/*
 * Assigns a coach by passing the coach ID to getUserByToken. Network success reports onSuccess,
 * the FAILURE state reports error, and any other state reports nothing. Separately, the returned
 * user is logged in through the session manager.
 */
package com.dorbeno.app.usecase.coach

import com.dorbeno.app.manager.ApiCallback.NetworkState
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.usecase.Callback

class CoachSelectionUseCaseImpl (
        private val apiRepository: KaiaApiService,
        private val userUpdateUseCase: UserSessionManager)
        : CoachAssignmentUseCase {

    override fun assignCoach(coachId: String,
                             useCaseCallback: Callback<Unit>) {
        apiRepository.getUserByToken(coachId, { networkState ->
            when {
                networkState.isSuccessful() -> {
                    useCaseCallback.onSuccess(Unit)
                    true
                }
                // Only the FAILURE state counts as an error; other states return false.
                networkState == NetworkState.FAILURE -> {
                    useCaseCallback.error()
                    true
                }
                else -> false
            }
        }) { userWrapper ->
            userUpdateUseCase.login(userWrapper.user, true) {}
        }
    }
}
