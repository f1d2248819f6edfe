package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * One tree of a decision forest, as parallel arrays indexed by node. A threshold of -2 marks a
 * leaf, whose classes entry holds the score of each class.
 */
class DecisionTree(
    val childrenLeft: Array<Int>,
    val childrenRight: Array<Int>,
    val thresholds: Array<Double>,
    val indices: Array<Int>,
    val classes: Array<Array<Double>>,
)
