/*
 * Pairs a detector event with the correction category providers that apply in that phase.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class Phase(
    val corrections: List<CorrectionCategoryProvider>,
    val detectorEvent: DetectorEvent
)
