package com.dorbeno.app.usecase

import com.dorbeno.app.manager.SharedPreferencesRepository
import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.model.User

/**
 * Use case of the Day One coach offer: the signed-in user, whose coach is offered.
 */
class IntegratedDayOneCoachUseCaseImpl(
    private val globalContextRepository: UserProvider,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) {
    val user: User
        get() = globalContextRepository.user
}
