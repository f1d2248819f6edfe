package com.dorbeno.app.usecase

import com.dorbeno.app.manager.GlobalContextRepository
import com.dorbeno.app.manager.api.ApiRepository

class CheckupExpandedUseCaseImpl(
    private val oneTimeTokenUseCase: OneTimeTokenUseCase,
    private val globalContextRepository: GlobalContextRepository,
    private val apiRepository: ApiRepository
) : CheckupExpandedUseCase {
    override fun loadCheckupWebInfo(callback: (CheckupItem) -> Unit) {
        oneTimeTokenUseCase.fetchToken { token ->
            val email = globalContextRepository.user?.email ?: throw IllegalArgumentException("Cannot use it without user")
            if (token is CheckupTokenReady) {
                callback(CheckupItem(email, token.token))
            } else {
                // Without a ready token, the item carries the email only.
                callback(CheckupItem(email))
            }
        }
    }

    override fun updateUser() {
        apiRepository.fetchUser { false }
    }

}
