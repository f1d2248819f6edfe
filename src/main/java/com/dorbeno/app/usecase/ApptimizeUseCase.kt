package com.dorbeno.app.usecase

/**
 * The A/B-tested features of the therapy week.
 */
interface ApptimizeUseCase {
    /**
     * The basics-week feature; its isEnabled tells whether the basics week applies.
     */
    fun feature(): FeatureEnabledUseCase
}
