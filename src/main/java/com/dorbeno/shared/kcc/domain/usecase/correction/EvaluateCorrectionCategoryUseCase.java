package com.dorbeno.shared.kcc.domain.usecase.correction;

import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation;
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory;
import com.dorbeno.shared.kcc.domain.model.exercise.Correction;

import correction.CorrectionEvaluationResult;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Categorizes a correction event from the current and the previous evaluation result.
 *
 * <p>- REPEATED: the previous evaluation exists and is not fulfilled
 * - FIRST: the current evaluation is not fulfilled and there is no previous one
 * - BETTER: the previous evaluation is fulfilled
 * - PERFECT: the current evaluation is fulfilled and there is no previous one,
 *   or there is no evaluation at all (a fulfilled default evaluation is used then)
 *
 * <p>Returns the category together with the evaluation to use for feedback.
 */
public final class EvaluateCorrectionCategoryUseCase {
    public final Pair<CorrectionEventCategory, CorrectionEvaluationResult> evaluateCategory(
            CorrectionEvaluationResult nextEvaluation,
            CorrectionEvaluationResult lastEvaluation
    ) {
        CorrectionEventCategory result;
        CorrectionEvaluationResult evaluation;
        Pair<CorrectionEventCategory, CorrectionEvaluationResult> pair;

        // Branches are checked in this order. An unfulfilled last evaluation gives REPEATED even
        // when a next one exists, and the last evaluation is returned.
        if (lastEvaluation != null && !lastEvaluation.isPositive()) {
            pair = new Pair<>(CorrectionEventCategory.REPEATED, lastEvaluation);
            result = pair.getFirst();
            evaluation = pair.getSecond();
        } else if (nextEvaluation != null && !nextEvaluation.isPositive() && lastEvaluation == null) {
            pair = new Pair<>(CorrectionEventCategory.FIRST, nextEvaluation);
            result = pair.getFirst();
            evaluation = pair.getSecond();
        } else if (lastEvaluation != null && lastEvaluation.isPositive()) {
            pair = new Pair<>(CorrectionEventCategory.BETTER, lastEvaluation);
            result = pair.getFirst();
            evaluation = pair.getSecond();
        } else if (nextEvaluation != null && nextEvaluation.isPositive() && lastEvaluation == null) {
            pair = new Pair<>(CorrectionEventCategory.PERFECT, nextEvaluation);
            result = pair.getFirst();
            evaluation = pair.getSecond();
        } else if (nextEvaluation != null && nextEvaluation.isPositive() && lastEvaluation == null) {
            pair = new Pair<>(CorrectionEventCategory.REPEATED, nextEvaluation);
            result = pair.getFirst();
            evaluation = pair.getSecond();
        } else {
            pair = new Pair<>(CorrectionEventCategory.PERFECT, new CorrectionEvaluationResult(
                    Correction.Companion.getPERFECT(),
                    null,
                    CorrectionEvaluation.GREEN,
                    CollectionsKt.emptyList(),
                    System.currentTimeMillis()
            ));
            result = pair.getFirst();
            evaluation = pair.getSecond();
        }

        System.out.print(
                new StringBuilder()
                        .append("[KCCS] [EvaluateCorrectionCategoryUseCase] next fulfilled: ")
                        .append(nextEvaluation == null ? null : nextEvaluation.isPositive())
                        .append(" last fulfilled: ").append(lastEvaluation == null ? null : lastEvaluation.isPositive())
                        .append(" -> result: ").append(result).toString()
        );

        return new Pair<>(result, evaluation);
    }
}
