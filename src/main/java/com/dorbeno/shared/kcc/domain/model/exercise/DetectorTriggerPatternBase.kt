package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * A trigger pattern driven by detector events. continuousCorrections apply during the whole
 * execution.
 */
interface DetectorTriggerPatternBase : ExerciseMarker {
    val continuousCorrections: List<Correction>
}
