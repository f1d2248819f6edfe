/*
 * Sends a password reminder email and reports success to the caller as a Boolean.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.model.Email

class ResetPasswordUserStoryImpl(private val apiRepository: ApiRepository) {
    fun resetPassword(email: String, callback: (Boolean) -> Unit) {
        apiRepository.sendReminderEmail(Email(email)) {

            // Other states never invoke the callback; the lambda returns true to the repository
            // only for the three handled states.
            when (it) {
                ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> {
                    callback.invoke(true)
                    true
                }

                ApiCallback.NetworkState.BAD_REQUEST -> {
                    callback.invoke(false)
                    true
                }
                else -> false
            }
        }
    }

}
