package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * A motion detector with the events it can recognise and its models.
 */
data class Detector(
    val id: Int,
    val name: String,
    val landscape: Boolean,
    val events: List<DetectorEvent>,
    val models: List<ExerciseDetectorModel>,
)
