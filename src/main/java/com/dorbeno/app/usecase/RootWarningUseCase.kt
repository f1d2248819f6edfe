/*
 * Combines a stored theme preference with a toggle to decide on a warning, and can clear the
 * stored preferences.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.Toggleable

class RootWarningUseCase(
    private val rootDetector: Toggleable,
    private val sharedPreferencesRepository: UserPreferences,
) {
    fun shouldShowRootWarning(): Boolean {
        val isDarkTheme = sharedPreferencesRepository.isDarkTheme
        // Example: with the dark theme on, the warning stays hidden whatever the detector reports.
        return !isDarkTheme && rootDetector.isEnabled
    }

    fun clearRootWarning() {
        sharedPreferencesRepository.clear()
    }
}
