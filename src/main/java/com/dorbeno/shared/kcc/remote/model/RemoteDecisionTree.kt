/*
 * Holds a decision tree for kotlinx.serialization as separate lists of left children, right
 * children, classes, indices and thresholds.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("PropertyName")
data class RemoteDecisionTree(
    val childrenLeft: List<Int>,
    val childrenRight: List<Int>,
    val classes: List<List<Double>>,
    val indices: List<Int>,
    val thresholds: List<Double>
)
