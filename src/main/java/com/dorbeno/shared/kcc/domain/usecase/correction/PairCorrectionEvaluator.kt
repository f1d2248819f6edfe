/*
 * Judges a pair of opposite corrections on one body and merges the two results into one, with the
 * opposite set to the other side's correction. By default, each side uses a
 * SingleCorrectionEvaluator built from its half of the pair. Both sides are always evaluated
 * before the results are combined.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import correction.CorrectionEvaluationResult
import evaluator.CorrectionEvaluator
import com.dorbeno.shared.kcc.domain.usecase.correction.CorrectionEvaluator as SingleCorrectionEvaluator

internal class PairCorrectionEvaluator(
    correctionPair: Pair<Correction, Correction>,
    private val evaluatorLeft: CorrectionEvaluator = SingleCorrectionEvaluator(correctionPair.first),
    private val evaluatorRight: CorrectionEvaluator = SingleCorrectionEvaluator(correctionPair.second),
) : CorrectionEvaluator {
    override fun evaluate(body: Body): CorrectionEvaluationResult {
        val left = evaluatorLeft.evaluate(body)
        val right = evaluatorRight.evaluate(body)

        // left mistake, right ok
        return if (!left.isPositive && right.isPositive) {
            // When only one side fails, the failing side's result is returned, naming the passing
            // side as its opposite.
            left.copy(opposite = right.correction)
        } else if (left.isPositive && !right.isPositive) {
            right.copy(opposite = left.correction)
        } else if (!left.isPositive && !right.isPositive) {
            // When both sides fail, the left result is kept and carries the wrong joints of both
            // sides.
            left.copy(
                opposite = right.correction,
                wrongJoints = left.wrongJoints + right.wrongJoints,
            )
        } else if (left.isPositive && right.isPositive) {
            // When both sides pass, the result is YELLOW if either side is YELLOW, otherwise
            // GREEN, and it lists no wrong joints.
            left.copy(
                opposite = right.correction,
                evaluation = if (left.evaluation == CorrectionEvaluation.YELLOW || right.evaluation == CorrectionEvaluation.YELLOW) {
                    CorrectionEvaluation.YELLOW
                } else {
                    CorrectionEvaluation.GREEN
                },
                wrongJoints = emptyList(),
            )
        } else {
            return left
        }
    }
}
