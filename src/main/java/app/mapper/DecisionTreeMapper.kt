/*
 * Converts a RemoteDecisionTree's lists into the arrays a DecisionTree holds, element for element,
 * including the nested class lists.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import com.dorbeno.shared.kcc.remote.model.RemoteDecisionTree

/**
 * Mapper class for transforming RemoteDecisionTree to DecisionTree.
 */
object DecisionTreeMapper {

    /**
     * toTypedArray builds new arrays, so later changes to the remote lists do not reach the tree.
     */
    fun map(from: RemoteDecisionTree): DecisionTree {
        return DecisionTree(
            childrenLeft = from.childrenLeft.toTypedArray(),
            childrenRight = from.childrenRight.toTypedArray(),
            thresholds = from.thresholds.toTypedArray(),
            indices = from.indices.toTypedArray(),
            classes = from.classes.map { it.toTypedArray() }.toTypedArray()
        )
    }
}
