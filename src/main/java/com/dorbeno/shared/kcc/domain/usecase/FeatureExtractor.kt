/*
 * Turns a window of bodies into one flat feature vector for the forest. Each joint position is
 * first made relative to the Sacrum joint of the same body. Four blocks follow in order: mean
 * offset, movement per frame, z-score of the last offset, and the last offset. Each block holds an
 * x and a y value per joint type, so N joint types give 8N values, with joint i's x at i*2 and its
 * y at i*2+1 within each block.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import kotlin.math.pow
import kotlin.math.sqrt

object FeatureExtractor {

    // params: time window bodies
    // returns: features for the payload classificator;
    // per joint (x, y): mean offset to the spine center, movement over the window,
    // z-score of the last offset and the last offset
    fun extractFeatures(window: List<Body>): Array<Double> {

        val groupSize = JointType.values().size * 2

        val meanOffsets = Array<Double>(groupSize) { 0.0 }
        val movements = Array<Double>(groupSize) { 0.0 }
        val zScores = Array<Double>(groupSize) { 0.0 }
        val lastOffsets = Array<Double>(groupSize) { 0.0 }

        // spine (torso) center
        val sacrumCenterType = JointType.Sacrum

        // normalization, relative to the spine center
        val firstSpine = window.first().joints.findJoint(sacrumCenterType)
        val lastSpine = window.last().joints.findJoint(sacrumCenterType)

        JointType.values().forEachIndexed { jointTypeIdx, _ ->

            // way to normalize the entire body to reference to the torso
            val firstJoint = window.first().joints[jointTypeIdx]
            // Joints are read by position, so every body's joint list must follow JointType
            // declaration order. The window must be non-empty, because first() and last() throw on
            // an empty list.
            val lastJoint = window.last().joints[jointTypeIdx]
            val cxs = mutableListOf<Double>()
            val cys = mutableListOf<Double>()
            for (body in window) {
                val spine = body.joints.findJoint(sacrumCenterType)
                val joint = body.joints[jointTypeIdx]
                cxs.add(joint.x - spine.x)
                cys.add(joint.y - spine.y)
            }

            val mcx = mean(cxs)
            val mcy = mean(cys)

            meanOffsets[jointTypeIdx * 2] = mcx
            meanOffsets[jointTypeIdx * 2 + 1] = mcy

            val firstX = firstJoint.x - firstSpine.x
            val firstY = firstJoint.y - firstSpine.y
            val lastX = lastJoint.x - lastSpine.x
            val lastY = lastJoint.y - lastSpine.y

            // Net change divided by the body count. For example, an x offset of 0.2 in the first
            // body and 0.7 in the last, over 5 bodies, gives 0.1.
            movements[jointTypeIdx * 2] = (lastX - firstX) / window.size
            movements[jointTypeIdx * 2 + 1] = (lastY - firstY) / window.size

            val sdx = standardDeviation(cxs, mcx)
            val sdy = standardDeviation(cys, mcy)

            // When all offsets in the window are equal, the deviation is 0, so the division yields
            // NaN or infinity and the feature falls back to 0.0.
            zScores[jointTypeIdx * 2] = ((lastX - mcx) / sdx)
                .takeIf { !it.isInfinite() && !it.isNaN() } ?: 0.0

            zScores[jointTypeIdx * 2 + 1] = ((lastY - mcy) / sdy)
                .takeIf { !it.isInfinite() && !it.isNaN() } ?: 0.0

            lastOffsets[jointTypeIdx * 2] = lastX
            lastOffsets[jointTypeIdx * 2 + 1] = lastY
        }

        return meanOffsets + movements + zScores + lastOffsets
    }

    /**
     * Throws a NullPointerException when the body has no joint of that type.
     */
    private fun List<Joint>.findJoint(type: JointType) = firstOrNull { it.type == type }!!

    private fun mean(data: Collection<Number>): Double {
        return data.sumOf { it.toDouble() } / data.size
    }

    private fun standardDeviation(
        data: Collection<Number>,
        mean: Double = mean(data),
        ddof: Int = 0
    ): Double {
        val sumSquaredDifferences = data.sumOf { (it.toDouble() - mean).pow(2) }
        // With the default ddof of 0 this is the population deviation: it divides by the count,
        // not the count minus one.
        return sqrt(sumSquaredDifferences / (data.size - ddof))
    }

}
