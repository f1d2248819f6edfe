/*
 * Writes the first-time-user flag that GetIsFirstTimeUserUseCase reads back.
 */
package userprefs

import app.download.OnboardingPrefs

class SetFirstTimeUserUseCase(private val onboardingPrefs: OnboardingPrefs) {
    fun setFirstTimeUser(isFirstTimeUser: Boolean) {
        onboardingPrefs.isFirstTimeUser = isFirstTimeUser
    }
}
