/*
 * Classifies a feature vector by majority vote over a forest of decision trees stored as parallel
 * arrays. Each tree is walked from node 0 until it reaches a leaf.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree

object ForestClassifier {

    /**
     * Arrays compare by identity, so these overrides compare and hash the features by content.
     */
    data class Params(val features: Array<Double>, val forest: List<DecisionTree>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as Params

            if (!features.contentEquals(other.features)) return false
            if (forest != other.forest) return false

            return true
        }

        override fun hashCode(): Int {
            return features.contentHashCode() * 31 + forest.hashCode()
        }
    }

    /**
     * Votes are counted in order of first appearance, so a tie goes to the class voted earliest;
     * for example, votes [2, 1, 2, 1] give 2. An empty forest gives 0.
     */
    fun classify(params: Params): Int {
        return params.forest.map { classifyNode(it, params.features) }
            // find the dominant class for this window
            .groupBy { it }.mapValues { it.value.size }.maxByOrNull { it.value }?.key ?: 0
    }

    // index of the highest class score
    private fun Array<Double>.maxIndex() = withIndex().maxByOrNull { it.value }?.index ?: 0

    private fun classifyNode(tree: DecisionTree, features: Array<Double>, startIndex: Int = 0): Int {

        // leaf
        return if (tree.thresholds[startIndex] == -2.0) {
            // A threshold of -2.0 marks a leaf; its class is the index of the highest score in
            // classes, with the lowest index winning ties.
            tree.classes[startIndex].maxIndex()
        }

        // continue
        else {
            classifyNode(tree, features, nextNode(tree, features, startIndex))
        }
    }

    private fun nextNode(tree: DecisionTree, features: Array<Double>, currentIndex: Int): Int {
        // Goes to childrenLeft when the feature picked by indices is at most the node threshold,
        // otherwise to childrenRight.
        return if (features[tree.indices[currentIndex]] <= tree.thresholds[currentIndex]) {
            tree.childrenLeft[currentIndex]
        } else tree.childrenRight[currentIndex]
    }
}
