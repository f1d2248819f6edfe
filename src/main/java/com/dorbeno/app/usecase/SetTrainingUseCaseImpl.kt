/*
 * Sends a weekly training schedule to the API. When success data comes back, it logs the returned
 * user into the session and injects the result into the activity.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.User
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.utils.CustomActivity

class SetTrainingUseCaseImpl(
    private val activity: CustomActivity,
    private val apiRepository: KaiaApiService,
    private val userUpdateUseCase: UserSessionManager
) {

    private fun saveUser(user: User) {
        // The false flag is passed through to login as it stands.
        userUpdateUseCase.login(user, false) { userControllerResult ->
            activity.injectManager(userControllerResult)
        }
    }

    fun saveTrainingSchedule(schedule: Map<WeekDay, Boolean>?, callback: () -> Unit) {
        // A null schedule skips the request and calls back at once.
        if (schedule == null) {
            return callback()
        }
        apiRepository.updateWeekSchedule(schedule, {
            // The callback runs before the state is checked, so callers are notified on every
            // network state, including failures.
            callback()
            // OK and NO_CONTENT both yield true; any other state yields false.
            when (it) {
                ApiCallback.NetworkState.OK -> {
                    true
                }
                ApiCallback.NetworkState.NO_CONTENT -> {
                    true
                }
                else -> {
                    false
                }
            }
        }, {
            saveUser(it.user)
        })
    }
}
