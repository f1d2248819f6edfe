package com.dorbeno.kcc.data.repository

import app.download.OnboardingPrefs

/**
 * Each flag is stored in its own onboarding preference; the getter and setter pairs use the same
 * preference.
 */
class LocalFlagsRepository(private val localSource: OnboardingPrefs) {

    fun isMuted(): Boolean {
        return localSource.isMuted
    }

    fun isHintsEnabled(): Boolean {
        return localSource.isHintsEnabled
    }

    fun isTutorialSeen(): Boolean {
        return localSource.isTutorialSeen
    }

    fun setMuted(newMutedState: Boolean) {
        localSource.isMuted = newMutedState
    }

    fun setHintsEnabled(hintsEnabled: Boolean) {
        localSource.isHintsEnabled = hintsEnabled
    }

    fun setTutorialSeen(seen: Boolean) {
        localSource.isTutorialSeen = seen
    }

}
