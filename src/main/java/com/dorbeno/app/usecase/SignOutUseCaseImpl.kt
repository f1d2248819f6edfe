package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserManager
import com.dorbeno.app.manager.api.KaiaApiService

class SignOutUseCaseImpl(
    private val apiRepository: KaiaApiService,
    private val userUseCase: UserManager
): Refresher {


    /**
     * Signs out on the server; the user manager then clears the user before the callback, whatever
     * the server answers.
     */
    override fun refresh(callback: () -> Unit) = apiRepository.signOut(
        callback = {
            userUseCase.reload()
            callback()
            true
        }
    )
}
