package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * A detector model whose decision forest is loaded from androidModelWeightsUrl. trees stays null
 * until it has been loaded.
 */
abstract class ModelBase(
    open val id: Long,
    open val androidModelWeightsUrl: String,
) {
    var trees: List<DecisionTree>? = null
}
