/*
 * Stores the phone-position skip flag that GetSkipPhonePositionScreenUseCase reads back.
 */
package userprefs

import app.download.OnboardingPrefs

class SetSkipPhonePositionScreenUseCase(private val onboardingPrefs: OnboardingPrefs) {
    operator fun invoke(skip: Boolean) {
        onboardingPrefs.isPhonePositionScreenSkipped = skip
    }
}
