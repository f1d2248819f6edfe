/*
 * Decodes one keypoint from JSON, with the name of its opposite and the names of the keypoints it
 * connects to.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mpii_equivalent_name key must be present, but its value may be null.
 */
@Serializable
data class RemoteKeypoint(
    val id: Int,
    val name: String,
    val opposite: String,
    @SerialName("mpii_equivalent_name") val mpiiEquivalentName: String?,
    @SerialName("connections_to") val connectionsTo: List<String>,
)
