/*
 * Immutable pairing of an evaluation result with an exercise count.
 */
package correction

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount

data class CorrectionResultPickerResult(
    val correctionEvaluationResult: CorrectionEvaluationResult,
    val exerciseCount: ExerciseCount
)
