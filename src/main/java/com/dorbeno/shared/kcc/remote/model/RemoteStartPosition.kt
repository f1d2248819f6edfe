/*
 * Models a start position decoded from JSON, with its image, anchors and keypoint taxonomy id.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only audioInstruction and bodyOrientation default to null, so only they may be absent from the
 * input.
 */
@Serializable
data class RemoteStartPosition(
    val id: Int,
    val name: String,
    @SerialName("image_url") val imageUrl: String,
    val anchors: List<RemoteAnchor>,
    @SerialName("audio_instruction") val audioInstruction: RemoteAudio? = null,
    @SerialName("keypoint_taxonomy_id") val keypointTaxonomyId: Int,
    @SerialName("body_orientation") val bodyOrientation: String? = null
)
