/*
 * kotlinx.serialization model of a joint type; two properties map to snake_case keys, and the MPII
 * name may be null.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteJointType(
    val id: Int,
    val name: String,
    val opposite: String,
    @SerialName("mpii_equivalent_name") val mpiiEquivalentName: String?,
    @SerialName("connections_to") val connectionsTo: List<String>
)
