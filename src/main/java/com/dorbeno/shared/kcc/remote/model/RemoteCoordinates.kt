/*
 * Holds an x and y pair of Doubles for kotlinx.serialization; neither has a default, so decoding
 * needs both.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteCoordinates(
    val x: Double,
    val y: Double,
)
