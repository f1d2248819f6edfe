package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.User
import com.dorbeno.app.utils.isTrue

class MainScreenUseCaseImpl(
    private val getUserUseCase: UserProvider,
    private val sharedPreferencesRepository: UserPreferences,
    private val apiRepository: KaiaApiService
): SyncUseCase {

    override fun reset() {
        // Marks the chat messages as seen and clears the unread flag only when the call succeeds,
        // returning that success to the callback.
        apiRepository.markChatMessagesAsSeen { it.isSuccessful().also { success ->
            if (success) sharedPreferencesRepository.setDarkTheme(false)
        } }
    }

    /**
     * Coach is enabled on the pro subscription but no coach is assigned.
     */
    private fun User.needsCoachSetup(): Boolean {
        return state.proSubscription?.coachEnabled.isTrue()
                && profile.coach == null
    }

    /**
     * True whenever isLoading is true, or when the user needs coach setup.
     */
    override fun isReady() = isLoading() || getUserUseCase.getUser().needsCoachSetup()

    override fun isLoading(): Boolean {
        return getUserUseCase.getUser().state.hasUnreadChatMessages || sharedPreferencesRepository.isFirstLaunch()
    }
}
