package correction

import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import com.dorbeno.shared.kcc.domain.model.exercise.Correction

import tg.a_2

/**
 * createdAt defaults to a_2.a.a().b() at construction, and copy() keeps the original value.
 */
data class CorrectionEvaluationResult(
    val correction: Correction,
    val opposite: Correction? = null,
    val evaluation: CorrectionEvaluation,
    val wrongJoints: List<Joint.JointType>,
    val createdAt: Long = a_2.a.a().b()
) {
    /**
     * GREEN and YELLOW count as positive, RED does not. The when is exhaustive, so a new value
     * fails compilation.
     */
    val positive: Boolean
        get() = when (evaluation) {
            CorrectionEvaluation.GREEN, CorrectionEvaluation.YELLOW -> true
            CorrectionEvaluation.RED -> false
        }
}
