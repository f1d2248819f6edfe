/*
 * Reports the repository's COPD-disease flag as the enabled state, reading it again on each call.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.repository.EnvironmentRepository

class EnvironmentFlagUseCase(private val environmentRepository: EnvironmentRepository) {

    fun isEnabled(): Boolean = environmentRepository.isCopdDisease

}
