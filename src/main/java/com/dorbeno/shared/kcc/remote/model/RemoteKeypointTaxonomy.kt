/*
 * Decodes a keypoint taxonomy from JSON: a center joint type plus its keypoint list.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keypoints property reads the joint_types key.
 */
@Serializable
data class RemoteKeypointTaxonomy(
    val id: Int,
    val name: String,
    @SerialName("center_joint_type") val centerJointType: String,
    @SerialName("joint_types") val keypoints: List<RemoteKeypoint>,
)
