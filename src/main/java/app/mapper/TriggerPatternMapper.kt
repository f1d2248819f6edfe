/*
 * Turns a remote trigger pattern, paired with its TriggerPatternType, into a LoopedTriggerPattern
 * or a HoldingTriggerPattern. It uses PhaseMapper for phases and CorrectionMapper for continuous
 * corrections. A pattern missing a field its type requires yields null, whereas single corrections
 * that fail to map are only dropped.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseMarker
import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.LoopedTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.TriggerPatternType
import com.dorbeno.shared.kcc.remote.model.RemoteTriggerPattern

/**
 * Mapper class for transforming [RemoteTriggerPattern]s to [ExerciseMarker]s.
 */
class TriggerPatternMapper(
    private val phaseMapper: PhaseMapper,
    private val correctionMapper: CorrectionMapper
) {

    /**
     * Convenience constructor for clients of this class.
     */
    constructor() : this(
        phaseMapper = PhaseMapper(),
        correctionMapper = CorrectionMapper()
    )

    /**
     * The pair's first element picks the branch. Each return null leaves map itself, not just the
     * branch. The when covers TriggerPatternType exhaustively, so it needs no else.
     */
    fun map(from: Pair<TriggerPatternType, RemoteTriggerPattern>): ExerciseMarker? {
        return when (from.first) {
            TriggerPatternType.LOOPED -> {
                // Corrections are mapped before the required fields are checked, so this work is
                // done even when the pattern ends up null.
                val continuousCorrections = from
                    .second
                    .continuousCorrections
                    .mapNotNull { correctionMapper.map(it) }
                val startingPosition = from
                    .second
                    .start
                    ?.let { phaseMapper.toPhase(it) } ?: return null

                val endPosition = from
                    .second
                    .end
                    ?.let { phaseMapper.toPhase(it) } ?: return null

                val evaluationPoints = from
                    .second
                    .evaluationPoints
                    ?.map { phaseMapper.toPhase(it) } ?: return null

                // Both speedCorrectionMin and speedCorrectionMax are required. For example, min 2
                // and max 5 give 2..5. A min above the max gives an empty range rather than null.
                val speedCorrectionAllowedDurations = from
                    .second
                    .speedCorrectionMin?.let { min ->
                        from.second.speedCorrectionMax?.let { max -> min..max } } ?: return null

                LoopedTriggerPattern(
                    continuousCorrections = continuousCorrections,
                    startPhase = startingPosition,
                    endPhase = endPosition,
                    evaluationPointPhases = evaluationPoints,
                    speedCorrectionAllowedDurations = speedCorrectionAllowedDurations
                )
            }

            TriggerPatternType.HOLDING -> {
                val continuousCorrections = from
                    .second
                    .continuousCorrections
                    .mapNotNull { correctionMapper.map(it) }
                val phase = from
                    .second
                    .phase
                    ?.let { phaseMapper.toPhase(it) } ?: return null

                HoldingTriggerPattern(continuousCorrections, phase)
            }
        }
    }

}
