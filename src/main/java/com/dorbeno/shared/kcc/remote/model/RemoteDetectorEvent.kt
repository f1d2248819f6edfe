/*
 * Holds one detector event decoded from JSON, with each property bound by @SerialName to its
 * snake_case key.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must appear; the three
 * static_ fields accept an explicit null.
 */
@Serializable
data class RemoteDetectorEvent(
    @SerialName("id")
    val id: Int,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("detector_id")
    val detectorId: Long,
    @SerialName("name")
    val name: String,
    @SerialName("instructions")
    val instructions: String,
    @SerialName("triggering_on_zero")
    val triggeringOnZero: Boolean,
    @SerialName("triggering_class")
    val triggeringClass: Int,
    @SerialName("static_joint_type")
    val staticJointType: String?,
    @SerialName("static_coordinate_type")
    val staticCoordinateType: String?,
    @SerialName("static_selector_function")
    val staticSelectorFunction: String?,
)
