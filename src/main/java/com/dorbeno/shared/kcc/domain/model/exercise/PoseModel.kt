/*
 * Settings for one pose estimation model: its keypoint taxonomy, frame rate and confidence
 * threshold, plus Android model file URLs with input and output sizes; the temporal refiner and
 * taxonomy fields are optional.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class PoseModel(
    val id: Long,
    val name: String,
    val tag: String,
    val isDefault: Boolean,
    val keypointTaxonomy: KeypointTaxonomy,
    val modelUrl: String,
    val fps: Int,
    val confidenceThreshold: Double,
    val androidModelDataUrl: String,
    val androidModelGraphUrl: String,
    val androidInputWidth: Int,
    val androidInputHeight: Int,
    val androidOutputWidth: Int,
    val androidOutputHeight: Int,
    val temporalRefinerURL: String?,
    val temporalRefinerPastFrames: Int?,
    val modelTaxonomy: String?
)
