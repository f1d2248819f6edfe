/*
 * Stores the tilt-video skip flag that GetSkipTiltVideoUseCase reads back.
 */
package userprefs

import app.download.OnboardingPrefs

class SetSkipTiltVideoUseCase(private val onboardingPrefs: OnboardingPrefs) {
    fun setSkip(skip: Boolean) {
        onboardingPrefs.isTiltVideoScreenSkipped = skip
    }
}
