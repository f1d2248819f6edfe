/*
 * Holds a pose model description decoded from JSON, mapping snake_case keys onto properties:
 * identification, flags, a nested RemoteKeypointTaxonomy, model file URLs, frame rate, confidence
 * threshold and optional input, output and refiner settings.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only inputWidth and inputHeight default to null, so only they may be missing from the JSON; the
 * other nullable fields still need their key, even with a null value.
 */
@Serializable
data class RemotePoseModel(
    val id: Long,
    val name: String,
    val tag: String,
    @SerialName("is_default") val isDefault: Boolean,
    @SerialName("use_in_data_pipeline") val useInDataPipeline: Boolean,
    @SerialName("keypoint_taxonomy") val keypointTaxonomy: RemoteKeypointTaxonomy,
    @SerialName("model_url") val modelUrl: String,
    val fps: Int,
    @SerialName("confidence_threshold") val confidenceThreshold: Double,
    @SerialName("input_width") val inputWidth: Int? = null,
    @SerialName("input_height") val inputHeight: Int? = null,
    @SerialName("output_width") val outputWidth: Int?,
    @SerialName("output_height") val outputHeight: Int?,
    @SerialName("android_model_graph_url") val androidModelGraphUrl: String?,
    @SerialName("android_model_data_url") val androidModelDataUrl: String?,
    @SerialName("onnx_model_url") val onnxModelUrl: String?,
    @SerialName("temporal_refiner_model_url") val temporalRefinerModelURL: String?,
    @SerialName("temporal_refiner_past_frames") val temporalRefinerPastFrames: Int?,
    @SerialName("model_taxonomy") val modelTaxonomy: String?,
)
