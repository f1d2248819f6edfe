package evaluator

import com.dorbeno.shared.kcc.domain.model.body.Body
import correction.CorrectionEvaluationResult

/**
 * Evaluates a correction on one body.
 */
interface CorrectionEvaluator {
    fun evaluate(body: Body): CorrectionEvaluationResult
}
