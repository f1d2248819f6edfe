package com.dorbeno.app.utils

import com.apptimize.Apptimize
import com.dorbeno.app.usecase.ApptimizeUseCase
import com.dorbeno.app.usecase.FeatureEnabledUseCase

/**
 * The therapy week's A/B-tested features, read from Apptimize's feature flags.
 */
object ResourceProvider : ApptimizeUseCase {
    override fun feature() = FeatureEnabledUseCase { Apptimize.isFeatureFlagOn("kaia_basics") }
}
