package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserManager
import com.dorbeno.app.manager.api.KaiaApiService

class SignOutUseCaseImpl(
    private val apiRepository: KaiaApiService,
    private val userUseCase: UserManager
): Refresher {


    /**
     * The user manager reloads before the callback, so the caller sees refreshed user data;
     * failures never invoke the callback.
     */
    override fun refresh(callback: () -> Unit) = apiRepository.getCurrentUser(
        onSuccess = {
            userUseCase.reload()
            callback()
            true
        }
    )
}
