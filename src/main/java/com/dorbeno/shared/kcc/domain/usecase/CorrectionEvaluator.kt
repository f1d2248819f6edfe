/*
 * Grades one correction over a series of bodies. The injected calculator turns the bodies into a
 * duration, and the correction's comparator judges that duration against its threshold. The
 * verdict is returned in a result together with the correction and its joints.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import correction.CorrectionEvaluationResult

class CorrectionEvaluator (
    private val correction: Correction,
    private val calculator: DurationCalculator = DurationCalculator
) {

    fun evaluate(bodies: List<Body>): CorrectionEvaluationResult {
        val duration = calculator.calculateDuration(bodies)

        // The comparator gets the measured duration first and the threshold second; true gives
        // GREEN, false gives RED.
        val quality = if (correction.comparatorFunction(
                duration,
                correction.threshold
            )
        ) CorrectionEvaluation.GREEN else CorrectionEvaluation.RED

        // The wrong joints come from correction.metric, not from the computed duration.
        return CorrectionEvaluationResult(
            correction = correction,
            evaluation = quality,
            wrongJoints = correction.metric.jointTypes
        )
    }

}
