/*
 * Checks the environment disease and step-tracking availability first, and reads the user only
 * when both checks pass.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.EnvironmentDisease
import com.dorbeno.app.manager.EnvironmentHolder
import com.dorbeno.app.utils.isTrue

/**
 * Decides whether COPD users with step tracking available still need to provide step data
 */
class CopdStepDataUseCase(
    private val stepTrackingUseCase: MetricsUseCase,
    private val getUserUseCase: UserProvider,
) {
    fun shouldShowStepTracking(): Boolean {
        return if (EnvironmentHolder.getEnvironment().disease == EnvironmentDisease.COPD && stepTrackingUseCase.isAvailable()) {
            val user = getUserUseCase.getUser()
            val needsStepData = user.state.needsStepData
            // needsStepData is nullable, so the emptiness check gives a Boolean? that isTrue
            // reduces to a plain Boolean.
            needsStepData?.isNotEmpty().isTrue()
        } else {
            false
        }
    }
}
