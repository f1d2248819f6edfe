/*
 * Chooses which coach tab to show from the current user in GlobalContext and reports it once,
 * synchronously, through the callback. Both checks need the user's pro subscription to have
 * coaching enabled, and they then split on whether the profile has a coach.
 */
package com.dorbeno.app.usecase.coach

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Coach
import com.dorbeno.app.utils.isTrue

class CoachTabUseCaseImpl : CoachStateObserver {

    private fun isCoachChatEnabled(coach: Coach?): Boolean {
        return GlobalContext.userLiveData.value?.let { user ->
            user.state.proSubscription?.coachEnabled.isTrue() && coach != null
        } ?: false
    }

    private fun isCoachOfferingNeeded(coach: Coach?): Boolean {
        return GlobalContext.userLiveData.value?.let { user ->
            user.state.proSubscription?.coachEnabled.isTrue() && coach == null
        } ?: false
    }

    override fun observeState(callback: (CoachTabResult) -> Unit) {
        val coach = GlobalContext.userLiveData.value?.profile?.coach

        // A missing user or disabled coaching matches neither check and falls through to
        // BASIC_CHAT.
        callback(when {
            isCoachOfferingNeeded(coach) -> CoachTabResult(CoachTabState.COACH_OFFERING)
            isCoachChatEnabled(coach) -> CoachTabResult(CoachTabState.COACH_CHAT, coach)
            else -> CoachTabResult(CoachTabState.BASIC_CHAT)
        })
    }
}
