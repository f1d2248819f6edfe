/*
 * Returns the stored tilt-video skip flag from the onboarding prefs.
 */
package userprefs

import app.download.OnboardingPrefs

class GetSkipTiltVideoUseCase(private val onboardingPrefs: OnboardingPrefs) {
    fun isSkipped(): Boolean = onboardingPrefs.isTiltVideoScreenSkipped
}
