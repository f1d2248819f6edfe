/*
 * Reports the A/B tests the user took part in to the CRM use case, each as
 * "testName-enrolledVariantName".
 */
package com.dorbeno.app.usecase

import gdpr.GdprAbTestingUseCase
import gdpr.GdprCrmUseCase

class GdprTestReporter(
    private val gdprCRMUseCase: GdprCrmUseCase,
    private val gdprABTestingUseCase: GdprAbTestingUseCase,
) {
    fun sendParticipatedTests() {
        gdprCRMUseCase.sendTests(
            gdprABTestingUseCase.getTestInfos()
                .values
                .filter { it.participated }
                .sortedByDescending { it.testId }
                .take(MAX_TEST_COUNT)
                .map { "${it.testName}-${it.enrolledVariantName}" }
                .toTypedArray()
        )
    }

    companion object {
        private const val MAX_TEST_COUNT = 5
    }
}
