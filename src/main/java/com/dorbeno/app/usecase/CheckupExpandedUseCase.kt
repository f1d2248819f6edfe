package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.manager.api.KaiaApiService

class CheckupExpandedUseCase(
    private val oneTimeTokenUseCase: OneTimeTokenUseCase,
    private val globalContextRepository: UserProvider,
    private val apiRepository: KaiaApiService
) {

    fun loadCheckupWebInfo(callback: (CheckupWebInfo) -> Unit) {
        oneTimeTokenUseCase.observeState {
            // Throws inside the observer when no user is present, since both outcomes need the
            // email.
            val email = globalContextRepository.user?.email ?:
            throw IllegalArgumentException("Cannot use it without user")

            if (it is WebInfoSuccess) {
                callback(CheckupWebInfo(email, it.token))
            } else {
                callback(CheckupWebInfo(email))
            }
        }
    }

    fun updateUser() {
        apiRepository.refreshToken {
            false
        }
    }
}
