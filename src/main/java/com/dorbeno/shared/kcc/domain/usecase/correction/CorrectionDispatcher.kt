/*
 * Picks an evaluator once, at construction, from the runtime type of the given provider. A single
 * Correction gets CorrectionEvaluator, and a CorrectionPair gets PairCorrectionEvaluator built
 * from its two parts. Any other type throws IllegalStateException right away. evaluate then
 * forwards each body to the chosen evaluator.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.model.exercise.CorrectionCategoryProvider
import com.dorbeno.shared.kcc.domain.model.exercise.CorrectionPair
import correction.CorrectionEvaluationResult
import evaluator.CorrectionEvaluator as CorrectionEvaluatorContract

internal class CorrectionDispatcher(correctionInterface: CorrectionCategoryProvider) {

    private val strategy: CorrectionEvaluatorContract? =
        when (val correction = correctionInterface) {
            is Correction -> CorrectionEvaluator(correction)
            is CorrectionPair -> PairCorrectionEvaluator(Pair(correction.first, correction.second))
            else -> error("")
        }

    fun evaluate(body: Body): CorrectionEvaluationResult? = strategy?.evaluate(body)
}
