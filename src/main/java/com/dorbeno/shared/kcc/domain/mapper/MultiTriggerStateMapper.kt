/*
 * Translates the phase a looped trigger pattern is in into a detector execution state, using the
 * pattern given at construction.
 */
package com.dorbeno.shared.kcc.domain.mapper

import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState.ENDED
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState.EXECUTING
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState.NONE
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState.STARTED
import com.dorbeno.shared.kcc.domain.model.exercise.LoopedTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.Phase

class MultiTriggerStateMapper(
    private val triggerPattern: LoopedTriggerPattern,
) {

    /**
     * Branches are checked top to bottom using equality, so a phase that is both the start phase
     * and an evaluation point maps to STARTED, and STARTED also wins if the start and end phases
     * are equal. Null means no phase yet, which gives NONE.
     */
    fun toExecutionState(phase: Phase?): DetectorExecutionState {
        return when (phase) {
            null -> {
                NONE
            }
            triggerPattern.startPhase -> {
                STARTED
            }
            triggerPattern.endPhase -> {
                ENDED
            }
            in triggerPattern.evaluationPointPhases -> {
                EXECUTING
            }
            else -> {
                // A phase outside the pattern is treated as a programming error and throws
                // IllegalStateException.
                error("$phase doesn't map to any `DetectorExecutionState`")
            }
        }
    }
}
