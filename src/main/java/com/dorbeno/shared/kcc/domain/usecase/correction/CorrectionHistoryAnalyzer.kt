/*
 * Picks the one correction from the stored history that most needs attention. findWorstCorrection
 * scores each non-green result by summing its evaluation weights, sorts the results by score in
 * descending order, and then queries the categories in a fixed priority. findMatchingCorrection
 * takes the top-scoring result of a category above a minimum score. It returns the last non-green
 * history entry with the same correction id, together with its exercise count.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import correction.CorrectionEvaluationResult
import correction.CorrectionResultPickerResult

class CorrectionHistoryAnalyzer(
    private val correctionHistoryRepository: ExerciseProgressStore,
) {

    fun findWorstCorrection(): CorrectionResultPickerResult? {

        /* Gewichte der nicht grünen Bewertungen je Ergebnis aufsummieren, absteigend nach Summe sortiert. */
        val scored = correctionHistoryRepository.getImprovedEntries().asSequence()
            .filter { it.result.evaluation != CorrectionEvaluation.GREEN }
            .fold(LinkedHashMap<CorrectionEvaluationResult, Double>()) { acc, entry ->
                acc.also { it[entry.result] = (acc[entry.result] ?: 0.0) + entry.result.evaluation.weight }
            }
            .toList()
            .sortedWith(ScoreComparator().reversed())

        //injury
        return findMatchingCorrection(CorrectionCategory.INJURY, 0.0, scored)
        //effectiveness
            ?: findMatchingCorrection(CorrectionCategory.EFFECTIVENESS, 1.0, scored)
            //other
            ?: findMatchingCorrection(CorrectionCategory.OTHER, -1.0, scored)
            //speed
            ?: findMatchingCorrection(CorrectionCategory.SPEED, -1.0, scored)
    }

    /**
     * Because scored is sorted in descending order, the first match is the highest score in the
     * category. Injury accepts any sum above 0.0, effectiveness needs more than 1.0, and other and
     * speed accept anything above -1.0.
     */
    private fun findMatchingCorrection(
        category: CorrectionCategory,
        minScore: Double,
        scored: List<Pair<CorrectionEvaluationResult, Double>>,
    ): CorrectionResultPickerResult? {

        //erstes element der gefilterten liste
        val headItem = scored
            .asSequence()
            .filter { it.first.correction.category == category }
            .firstOrNull { it.second > minScore }
            ?: return null

        // Matching is by correction id, not by the whole result, so the returned entry can be a
        // later result for the same correction than the one that scored.
        return correctionHistoryRepository.getImprovedEntries().asSequence()
            .filter { it.result.evaluation != CorrectionEvaluation.GREEN }
            .findLast { it.result.correction.id == headItem.first.correction.id }
            ?.let { CorrectionResultPickerResult(it.result, it.exerciseCount) }
    }


    /**
     * Orders pairs by score in ascending order, and findWorstCorrection reverses it. sortedWith is
     * stable, so equal scores keep the LinkedHashMap's first-seen order.
     */
    private class ScoreComparator : Comparator<Pair<CorrectionEvaluationResult, Double>> {
        override fun compare(
            o1: Pair<CorrectionEvaluationResult, Double>,
            o2: Pair<CorrectionEvaluationResult, Double>,
        ): Int {
            //aufsteigend
            return o1.second.compareTo(o2.second)
        }
    }
}
