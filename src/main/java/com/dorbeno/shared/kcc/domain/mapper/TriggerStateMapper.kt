/*
 * Translates the phase of a holding trigger pattern into a detector execution state: being in the
 * pattern's phase means executing, and having no phase means ended.
 */
package com.dorbeno.shared.kcc.domain.mapper

import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState.ENDED
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState.EXECUTING
import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.Phase

class TriggerStateMapper(
    private val triggerPattern: HoldingTriggerPattern,
) {

    /**
     * Any other phase throws IllegalStateException; unlike the looped mapper, this one never
     * yields NONE or STARTED.
     */
    fun toExecutionState(phase: Phase?): DetectorExecutionState {
        return when (phase) {
            triggerPattern.phase -> {
                EXECUTING
            }
            null -> {
                ENDED
            }
            else -> {
                error("$phase doesn't map to any `DetectorExecutionState`")
            }
        }
    }
}
