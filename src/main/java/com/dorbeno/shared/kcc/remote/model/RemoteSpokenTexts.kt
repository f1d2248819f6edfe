/*
 * Carries one spoken-text record decoded by kotlinx.serialization, pairing a key with its audio
 * clips.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteSpokenTexts(
    val id: Int,
    val key: String,
    val audios: List<RemoteAudio>,
    @SerialName("updated_at") val updatedAt: String
)
