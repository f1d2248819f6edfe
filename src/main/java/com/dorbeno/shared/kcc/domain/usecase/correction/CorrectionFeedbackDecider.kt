/*
 * Decides whether a correction event gets no feedback, live feedback or a pause-and-replay. The
 * choice depends on the event category, on whether the exercise is counted in repetitions or in
 * time, and on how far the count has moved since the last recorded correction. resolveFeedback
 * drops unevaluated categories and low counts, then works out a count gap from the history. For
 * timed exercises that gap is capped by the correction audio duration and by threshold. The gap
 * goes to feedbackForEvent, which returns LIVE for live categories and otherwise asks
 * replayFeedback once the gap reaches threshold.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.AudioDurationProvider
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionFeedbackType
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import correction.CorrectionHistoryEntry
import kotlin.math.min

internal class CorrectionFeedbackDecider(
    val threshold: Int,
    private val audioPlayerHistory: AudioDurationProvider,
) : CorrectionFeedbackResolver {
    val liveCategories
        get() = listOf(
            CorrectionEventCategory.BETTER,
            CorrectionEventCategory.OVERSHOT,
            CorrectionEventCategory.REPEATED,
        )

    val evaluatedCategories
        get() = listOf(
            CorrectionEventCategory.PERFECT,
            CorrectionEventCategory.BETTER,
            CorrectionEventCategory.FIRST,
            CorrectionEventCategory.OVERSHOT,
            CorrectionEventCategory.REPEATED,
        )

    /**
     * Live categories give LIVE unless the count is timed and the gap is under half the threshold,
     * using integer division. With threshold 9, for example, a gap of 3 gives NONE and a gap of 4
     * gives LIVE. Every other category needs a gap of at least the full threshold before
     * replayFeedback decides.
     */
    private fun feedbackForEvent(
        correction: Correction?,
        countGap: Int,
        category: CorrectionEventCategory,
        count: ExerciseCount,
    ): CorrectionFeedbackType { return if (liveCategories.contains(category)) {
        when (count.type) {
            ExerciseCount.Type.REPETITION -> {}
            ExerciseCount.Type.TIME -> {
                if (countGap < threshold / 2) {
                    return CorrectionFeedbackType.NONE
                }
            }
        }
        CorrectionFeedbackType.LIVE
    } else {
        if (countGap >= threshold) {
            replayFeedback(correction, category)
        } else {
            CorrectionFeedbackType.NONE
        }
    } }

    /**
     * Speed corrections, PERFECT events and a missing correction are played live; any other
     * correction is paused and replayed.
     */
    private fun replayFeedback(correction: Correction?, category: CorrectionEventCategory) =
        if (correction?.category == CorrectionCategory.SPEED || category == CorrectionEventCategory.PERFECT || correction == null) {
            CorrectionFeedbackType.LIVE
        } else {
            CorrectionFeedbackType.PAUSE_AND_REPLAY
        }

    override fun resolveFeedback(
        correction: Correction?,
        exerciseCount: ExerciseCount,
        correctionEventCategory: CorrectionEventCategory,
        correctionHistoryEntries: List<CorrectionHistoryEntry>,
    ): CorrectionFeedbackType {
        if (!evaluatedCategories.contains(
                correctionEventCategory,
            )
        ) return CorrectionFeedbackType.NONE

        // Repetition exercises need a count of at least 2, and timed ones at least 4, before any
        // feedback is given.
        if (exerciseCount.count < when (exerciseCount.type) {
                ExerciseCount.Type.REPETITION -> 2
                ExerciseCount.Type.TIME -> 4
            }
        ) return CorrectionFeedbackType.NONE

        val previousCorrection = correctionHistoryEntries.lastOrNull()

        // With no earlier correction, the whole count serves as the gap.
        if (previousCorrection == null) {
            return feedbackForEvent(
                correction,
                exerciseCount.count,
                correctionEventCategory,
                exerciseCount
            )
        }

        // For example, a count of 12 with the last correction recorded at 7 gives a range of 5.
        val range = exerciseCount.count - previousCorrection.exerciseCount.count

        val countGap = when (exerciseCount.type) {
            ExerciseCount.Type.REPETITION -> range
            // The gap is the smallest of range, the correction audio duration and threshold. A
            // null duration becomes Long.MAX_VALUE, so only range and threshold count, and the gap
            // can never exceed threshold.
            ExerciseCount.Type.TIME -> {
                val correctionDuration =
                    audioPlayerHistory.getDuration(AudioType.CORRECTION) ?: Long.MAX_VALUE
                // clamp before narrowing so that an unknown duration does not wrap to -1
                min(
                    range, correctionDuration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                ).let { min(it, threshold) }
            }
        }

        return feedbackForEvent(correction, countGap, correctionEventCategory, exerciseCount)
    }
}
