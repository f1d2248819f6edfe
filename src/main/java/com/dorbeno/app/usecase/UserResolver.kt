/*
 * Resolves the current user from the global context and falls back to the stored preferences.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.User
import com.dorbeno.app.manager.UserPreferences

class UserResolver(
    private val globalContextRepository: com.dorbeno.app.manager.UserProvider,
    private val sharedPreferencesRepository: UserPreferences
) : UserProvider {
    override fun requireUser(): User? {
        // Tries only the current user and then the preference user, and returns null when both are
        // absent.
        return globalContextRepository.getCurrentUser() ?: sharedPreferencesRepository.getUser()
    }

    override fun getUser(): User {
        // Adds the saved user as a last fallback, and throws NoUserException instead of returning
        // null.
        return globalContextRepository.getCurrentUser()
            ?: sharedPreferencesRepository.getUser()
            ?: sharedPreferencesRepository.getSavedUser()
            ?: throw NoUserException()
    }
}
