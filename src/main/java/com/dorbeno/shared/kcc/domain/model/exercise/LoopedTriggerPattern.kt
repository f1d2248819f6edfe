/*
 * Detector trigger pattern running from a start phase to an end phase, with evaluation phases and
 * a closed range of allowed durations.
 */
package com.dorbeno.shared.kcc.domain.model.exercise


data class LoopedTriggerPattern(
    override val continuousCorrections: List<Correction>,
    val startPhase: Phase,
    val endPhase: Phase,
    val evaluationPointPhases: List<Phase>,
    val speedCorrectionAllowedDurations: ClosedFloatingPointRange<Double>
) : DetectorTriggerPatternBase
