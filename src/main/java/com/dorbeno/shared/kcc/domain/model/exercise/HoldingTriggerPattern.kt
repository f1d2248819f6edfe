/*
 * Detector trigger pattern made of a single phase plus its continuous corrections.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class HoldingTriggerPattern(
    override val continuousCorrections: List<Correction>,
    val phase: Phase
) : DetectorTriggerPatternBase
