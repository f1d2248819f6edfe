/*
 * Immutable pairing of an evaluation result with an exercise count.
 */
package correction

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount

data class CorrectionHistoryEntry(
    val result: CorrectionEvaluationResult,
    val exerciseCount: ExerciseCount
)
