/*
 * Grades one Correction against a Body. It measures the metric, optionally combines it with the
 * mirrored measurement, tests the green threshold and then the yellow one, and reports the faulty
 * joints with the body's timestamp.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.usecase.BodyMetricCalculator
import correction.CorrectionEvaluationResult
import evaluator.CorrectionEvaluator as CorrectionEvaluatorContract

/**
 * Bewertet eine [Correction] anhand der am Körper gemessenen Metrik als grün, gelb oder rot.
 */
internal class CorrectionEvaluator(
    private val correction: Correction,
    private val calculator: BodyMetricCalculator = BodyMetricCalculator(correction.metric)
) : CorrectionEvaluatorContract {

    override fun evaluate(body: Body): CorrectionEvaluationResult {
        val actualMetric = calculator.calculate(body)
        // With a counterpart aggregator, the mirrored side is measured too and both values go
        // through it; an aggregator returning the larger of 30 and 40 gives 40. Without one, the
        // direct value is used unchanged.
        val preciseMetric = correction.counterpartAggregatorFunction?.let {
            val actualMetricCounterpart = calculator.calculateMirrored(body)
            it.invoke(actualMetric, actualMetricCounterpart)
        } ?: actualMetric
        // Green is tested first, so a value that meets both thresholds is green. A null
        // thresholdYellow makes the yellow branch false, so every non-green value becomes red.
        val evaluation = when {
            correction.comparatorFunction(preciseMetric, correction.threshold) -> CorrectionEvaluation.GREEN
            correction.thresholdYellow
                ?.let { correction.comparatorFunction(preciseMetric, it) } == true -> CorrectionEvaluation.YELLOW

            else -> CorrectionEvaluation.RED
        }

        // Stimmt der aggregierte Wert mit dem direkt gemessenen überein, gelten die Gelenke der Metrik, sonst ihre Gegenstücke.
        val wrongJoints: List<JointType> = if (preciseMetric == actualMetric) {
            // If both sides measure exactly equal values, this branch is taken even when the
            // aggregator returned the mirrored value.
            correction.metric.jointTypes
        } else {
            correction.metric.jointTypes.map { it.counterpart }
        }

        return CorrectionEvaluationResult(
            correction = correction,
            evaluation = evaluation,
            wrongJoints = wrongJoints,
            createdAt = body.createdAt,
        )
    }
}
