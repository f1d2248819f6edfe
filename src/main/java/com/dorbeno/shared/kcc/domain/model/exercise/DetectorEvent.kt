package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * An event a detector reports when its classifier yields triggeringClass.
 */
data class DetectorEvent(
    val id: Int,
    val name: String,
    val detectorId: Long,
    val instructions: String,
    val triggeringClass: Int,
    val triggeringOnZero: Boolean,
    val staticJointType: String?,
    val staticCoordinateType: String?,
    val staticSelectorFunction: String?,
)
