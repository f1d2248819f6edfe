/*
 * Holds one level decoded from JSON, with id, name, joint type and the target and dropping point
 * coordinate lists.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every JSON key must be present.
 */
@Serializable
data class RemotePoseGameLevel(
    val id: Long,
    val name: String,
    @SerialName("joint_type") val jointType: String,
    @SerialName("target_coordinates") val targetCoordinates: List<RemoteCoordinates>,
    @SerialName("dropping_points") val droppingPoints: List<RemoteCoordinates>,
)
