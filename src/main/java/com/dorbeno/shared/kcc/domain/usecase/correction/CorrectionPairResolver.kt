package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import correction.CorrectionEvaluationResult

class CorrectionPairResolver {

    /**
     * The first element is the current result, passed through unchanged. The second is resolved
     * from the history.
     */
    fun resolvePair(
        correctionHistoryRepository: ExerciseProgressStore,
        currentEvaluationResult: CorrectionEvaluationResult?,
    ): Pair<CorrectionEvaluationResult?, CorrectionEvaluationResult?> = Pair(
        currentEvaluationResult,
        resolveLatestCorrection(correctionHistoryRepository, currentEvaluationResult)
    )

    private fun resolveLatestCorrection(
        entries: ExerciseProgressStore,
        currentEvaluationResult: CorrectionEvaluationResult?,
    ): CorrectionEvaluationResult? {

        // Keine erkannten Fehler für diese Übungsdurchführung.
        if (entries.getRecentEntries().isEmpty()) return null
        // Only the first recent entry is examined.
        val currentBad = entries.getRecentEntries().first().result
        // Positiv bewertet.
        if (currentBad.isPositive) return null
        // Gleiche Korrektur wie das aktuelle, nicht positive Ergebnis.
        if (currentEvaluationResult != null && currentBad.correction == currentEvaluationResult.correction && !currentEvaluationResult.isPositive) return currentEvaluationResult
        // Korrektur kam im Verlauf bereits nicht positiv bewertet vor.
        return if (entries.getImprovedEntries().any { it.result.correction == currentBad.correction && !it.result.isPositive }) {
            // The correction was already non-positive in the history, so the recent entry is
            // returned as is.
            currentBad
        } else { // Sonst eine grün bewertete Kopie zurückgeben.
            // Keeps correction, opposite, joints and time, and changes only the evaluation to green.
            CorrectionEvaluationResult(
                correction = currentBad.correction,
                opposite = currentBad.opposite,
                evaluation = CorrectionEvaluation.GREEN,
                wrongJoints = currentBad.wrongJoints,
                createdAt = currentBad.createdAt,
            )
        }
    }
}
