package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

/**
 * The body positioning detector models shared by all exercises.
 */
@Serializable
data class RemoteDetectors(
    val detectors: List<RemoteDetectorModel>,
)
