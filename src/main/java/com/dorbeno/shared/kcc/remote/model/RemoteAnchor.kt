/*
 * Serializable anchor point whose tolerances come from snake_case keys and default to 0.0 when
 * absent.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteAnchor(
    val x: Float,
    val y: Float,
    val jointType: String,
    @SerialName("tolerance_x") val toleranceX: Double = 0.0,
    @SerialName("tolerance_y") val toleranceY: Double = 0.0
)
