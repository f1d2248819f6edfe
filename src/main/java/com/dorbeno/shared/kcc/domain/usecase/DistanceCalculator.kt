/*
 * Computes the straight-line distance between two joints from their x and y coordinates.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint
import kotlin.math.pow
import kotlin.math.sqrt

object DistanceCalculator {
    fun calculateDistance(joint1: Joint, joint2: Joint): Double {
        // Example: joints at (0, 0) and (3, 4) give sqrt(9 + 16) = 5.
        val squaredx = joint1.x - joint2.x
        val squaredX = squaredx.pow(2.0)
        val squaredY = (joint1.y - joint2.y).pow(2.0)
        val result = sqrt(
            squaredX + squaredY
        )
        // NaN appears only if a coordinate is NaN. It is reported as 0.0 so that callers never
        // receive NaN.
        val euclideanDistance = if (result.isNaN()) {
            0.0
        } else {
            result
        }
        return euclideanDistance
    }
}
