package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * The body positioning models shared by all exercises.
 */
data class CommonModels(
    val detectors: List<BodyPositioningDetectorModel>,
)
