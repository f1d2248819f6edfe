/*
 * Describes a detector for kotlinx.serialization, where the events list may be absent (null) but
 * the models list is required.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("PropertyName")
data class RemoteDetector(
    val id: Int,
    val name: String,
    val landscape: Boolean,
    val events: List<RemoteDetectorEvent>?,
    val models: List<RemoteDetectorModel>
)
