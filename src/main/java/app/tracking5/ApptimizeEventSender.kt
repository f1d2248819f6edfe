/*
 * Turns every A/B test reported by GdprAbTestingUseCase into a self-describing context under one
 * fixed experiment schema, then hands those contexts one at a time to
 * TrackingRepository.setIdentity. Building and sending are split, so sendExperimentEvents is the
 * only entry point and holds no state between calls.
 */
package app.tracking5

import gdpr.GdprAbTestingUseCase
import com.dorbeno.app.data.repository.TrackingRepository
import model.SelfDescribingContext

class ApptimizeEventSender(
    private val abTestingUseCase: GdprAbTestingUseCase,
    private val trackingRepository: TrackingRepository
) {

    /**
     * Builds one context per test info. For example, test "Onboarding" with variant "B" gives
     * nameAndVariation "Onboarding-B". An empty test map yields an empty list.
     */
    private fun buildExperimentEvents(): List<SelfDescribingContext> {
        val testsInfo = abTestingUseCase.getTestInfos().values
        return testsInfo.map { testInfo ->
            SelfDescribingContext(
                "iglu:com.apptimize/experiment/jsonschema/1-0-0",
                mapOf(
                    "state" to if (testInfo.participated) "participating" else "enrolled",
                    "experimentName" to testInfo.testName,
                    "variantName" to testInfo.enrolledVariantName,
                    "nameAndVariation" to "${testInfo.testName}-${testInfo.enrolledVariantName}",
                    "experimentId" to testInfo.testId.toString(),
                    "variantId" to testInfo.enrolledVariantId.toString()
                )
            )
        }
    }

    fun sendExperimentEvents() {
        val events = buildExperimentEvents()
        for (event in events) {
            // Each context goes out in its own call, in the order the test map's values are
            // iterated.
            trackingRepository.setIdentity(event)
        }
    }

}
