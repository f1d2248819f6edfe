/*
 * Immutable record of one evaluated correction with an optional opposite correction, a
 * GREEN/YELLOW/RED evaluation and the joints judged wrong.
 */
package correction

import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import com.dorbeno.shared.kcc.domain.model.exercise.Correction

import kotlinx.datetime.Clock

/**
 * createdAt defaults to Clock.System.now().toEpochMilliseconds() at construction, and copy() keeps the original value.
 */
data class CorrectionEvaluationResult(
    val correction: Correction,
    val opposite: Correction? = null,
    val evaluation: CorrectionEvaluation,
    val wrongJoints: List<Joint.JointType>,
    val createdAt: Long = Clock.System.now().toEpochMilliseconds()
) {
    /**
     * GREEN and YELLOW both count as positive and only RED does not; because this when is an
     * exhaustive expression, adding a new evaluation value will not compile until it is handled
     * here.
     */
    val isPositive: Boolean
        get() = when (evaluation) {
            CorrectionEvaluation.GREEN, CorrectionEvaluation.YELLOW -> true
            CorrectionEvaluation.RED -> false
        }
}
