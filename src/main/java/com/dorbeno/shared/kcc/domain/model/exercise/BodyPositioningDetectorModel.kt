package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * A model that checks the user's distance or orientation before an exercise.
 */
data class BodyPositioningDetectorModel(
    override val id: Long,
    override val androidModelWeightsUrl: String,
) : ModelBase(id, androidModelWeightsUrl)
