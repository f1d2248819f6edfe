/*
 * Returns the stored phone-position-screen skip flag from the onboarding prefs.
 */
package userprefs

import app.download.OnboardingPrefs

class GetSkipPhonePositionScreenUseCase(private val onboardingPrefs: OnboardingPrefs) {
    operator fun invoke(): Boolean = onboardingPrefs.isPhonePositionScreenSkipped
}
