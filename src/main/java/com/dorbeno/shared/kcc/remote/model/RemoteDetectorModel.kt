/*
 * Holds a detector's model record decoded from JSON, mapping snake_case keys to properties and
 * nesting a pose model object.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so it is the sole required key; any other key absent from the input
 * decodes to null.
 */
@Serializable
data class RemoteDetectorModel(
    @SerialName("id")
    val id: Long,
    @SerialName("name")
    val name: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("detector_id")
    val detectorId: Int? = null,
    @SerialName("url")
    val url: String? = null,
    @SerialName("counting_model_url")
    val countingModelUrl: String? = null,
    @SerialName("android_model_weights_url")
    val androidModelWeightsUrl: String? = null,
    @SerialName("android_counting_model_url")
    val androidCountingModelUrl: String? = null,
    @SerialName("pose_model")
    val poseModel: RemotePoseModel? = null
)
