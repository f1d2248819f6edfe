/*
 * Passes the environment's apptimize key to the GDPR A/B testing use case.
 */
package com.dorbeno.app.usecase

import gdpr.GdprAbTestingUseCase
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.utils.ErrorReporter

class GdprEnvironmentUpdater(
    private val environmentRepository: EnvironmentRepository,
    private val gdprABTestingUseCase: GdprAbTestingUseCase,
) {

    fun updateGdprAbTest() {
        try {
            gdprABTestingUseCase.updateApptimizeKey(environmentRepository.apptimizeKey)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
