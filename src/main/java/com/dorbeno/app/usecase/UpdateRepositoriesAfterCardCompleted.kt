/*
 * After a card is completed, saves the returned user together with the offer through the session
 * manager, then clears the program, daily activity and today repository caches.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.repository.DailyActivityRepository
import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.manager.UserSessionManager

class UpdateRepositoriesAfterCardCompleted(
    private val dailyActivityRepository: DailyActivityRepository,
    private val todayRepository: TodayRepository,
    private val programRepository: ProgramRepository,
    private val userUpdateUseCase: UserSessionManager,
) {
    fun updateRepositoriesAfterCardCompleted(updateRepositoriesAfterCardCompletedParam: CardCompletedParams) {
        // The boolean flags are positional, and their meaning belongs to UserSessionManager.save,
        // so keep the order true, user, true, offer, false, false; saving happens before any cache
        // is cleared.
        userUpdateUseCase.save(
            true,
            updateRepositoriesAfterCardCompletedParam.cardCompletedResponse.user,
            true,
            updateRepositoriesAfterCardCompletedParam.cardOffer,
            false,
            false
        )

        programRepository.clearCache()
        dailyActivityRepository.clearCache()
        todayRepository.clearCache()
    }
}
