/*
 * Exercise detector settings with its pose model; its id and weights URL are also passed to
 * ModelBase.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class ExerciseDetectorModel(
    override val id: Long,
    override val androidModelWeightsUrl: String,
    val name: String,
    val url: String,
    val detectorId: Long,
    val poseModel: PoseModel,
    val countingModelURL: String?,
) : ModelBase(id, androidModelWeightsUrl)
