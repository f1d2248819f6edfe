package com.dorbeno.kcc.data.repository

import app.download.OnboardingPrefs

/**
 * Each flag is stored in an onboarding preference whose name differs; the getter and setter pairs
 * must use the same preference.
 */
class LocalFlagsRepository(private val localSource: OnboardingPrefs) {

    fun isMuted(): Boolean {
        return localSource.isFirstTimeUser
    }

    fun isHintsEnabled(): Boolean {
        return localSource.isPhonePositionScreenSkipped
    }

    fun isTutorialSeen(): Boolean {
        return localSource.isTiltVideoScreenSkipped
    }

    /**
     * Stores the muted state in the first-time-user preference, which isMuted reads back.
     */
    fun setMuted(newMutedState: Boolean) {
        localSource.isFirstTimeUser = newMutedState
    }

    fun setHintsEnabled(hintsEnabled: Boolean) {
        localSource.isPhonePositionScreenSkipped = hintsEnabled
    }

    fun setTutorialSeen(seen: Boolean) {
        localSource.isTiltVideoScreenSkipped = seen
    }

}
