package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import correction.CorrectionEvaluationResult

internal class CorrectionPairResolver {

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
        if (entries.recentEntries.isEmpty()) return null
        // Only the first recent entry is examined.
        val currentBad = entries.recentEntries.first().result
        // Positiv bewertet.
        if (currentBad.positive) return null
        // Gleiche Korrektur wie das aktuelle, nicht positive Ergebnis.
        if (currentEvaluationResult != null && currentBad.correction == currentEvaluationResult.correction && !currentEvaluationResult.positive) return currentEvaluationResult
        // Korrektur kam im Verlauf bereits nicht positiv bewertet vor.
        return if (entries.improvedEntries.any { it.result.correction == currentBad.correction && !it.result.positive }) {
            // The correction was already non-positive in the history, so the recent entry is
            // returned as is.
            currentBad
        } else { // Sonst eine grün bewertete Kopie zurückgeben.
            // Keeps correction, detail, joints and time, and changes only the evaluation to green.
            CorrectionEvaluationResult(
                correction = currentBad.correction,
                detail = currentBad.detail,
                evaluation = CorrectionEvaluation.GREEN,
                wrongJoints = currentBad.wrongJoints,
                createdAt = currentBad.createdAt,
            )
        }
    }
}
