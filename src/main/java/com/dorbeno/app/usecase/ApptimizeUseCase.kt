package com.dorbeno.app.usecase

/**
 * The A/B-tested features of the therapy week.
 */
interface ApptimizeUseCase {
    /**
     * The Kaia Basics feature; its isEnabled tells whether the basics week applies.
     */
    fun feature(): FeatureEnabledUseCase
}
