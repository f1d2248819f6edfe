/*
 * Maps every test from GdprAbTestingUseCase to a Snowplow SelfDescribingJson and returns the list
 * without sending it. The field layout matches ApptimizeEventSender, so the two outputs stay
 * comparable.
 */
package app.tracking5

import gdpr.GdprAbTestingUseCase
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson

class ApptimizeTestsMapper(
    private val abTestingUseCase: GdprAbTestingUseCase
) {

    /**
     * A participated test reports "participating" and any other reports "enrolled". Numeric ids
     * become strings, and no tests give an empty list.
     */
    fun buildExperimentEvents(): List<SelfDescribingJson> {
        val testsInfo = abTestingUseCase.getTestInfos().values
        return testsInfo.map { testInfo ->
            SelfDescribingJson(
                APPTIMIZE_EXPERIMENT_SCHEMA,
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

    companion object {
        /**
         * An Iglu URI: vendor, schema name, format and version.
         */
        private const val APPTIMIZE_EXPERIMENT_SCHEMA = "iglu:com.apptimize/experiment/jsonschema/1-0-0"
    }

}
