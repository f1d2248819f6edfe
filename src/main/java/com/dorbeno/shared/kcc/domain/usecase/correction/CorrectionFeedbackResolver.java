/*
 * Declares one method that maps a correction, the current exercise count, its event category and
 * the list of past correction entries to a feedback type; implementations supply the rule, and the
 * interface holds no state.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction;

import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory;
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionFeedbackType;
import com.dorbeno.shared.kcc.domain.model.exercise.Correction;
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount;

import correction.CorrectionHistoryEntry;

import java.util.List;

/**
 * Resolves the feedback type for a correction event.
 */
public interface CorrectionFeedbackResolver {
    CorrectionFeedbackType resolveFeedback(
            Correction correction,
            ExerciseCount currentCount,
            CorrectionEventCategory category,
            List<CorrectionHistoryEntry> correctionHistory
    );
}
