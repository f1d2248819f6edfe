package userprefs

import app.download.OnboardingPrefs

/**
 * True until the user has finished a first motion-coach exercise.
 */
class GetIsFirstTimeUserUseCase(private val onboardingPrefs: OnboardingPrefs) {
    operator fun invoke(): Boolean = onboardingPrefs.isFirstTimeUser
}
