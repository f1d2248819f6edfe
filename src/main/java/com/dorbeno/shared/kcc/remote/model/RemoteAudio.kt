/*
 * Serializable audio text whose recording URL comes from recording_url and is null when missing.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteAudio(
    val text: String,
    @SerialName("recording_url") val recordingUrl: String? = null,
)
