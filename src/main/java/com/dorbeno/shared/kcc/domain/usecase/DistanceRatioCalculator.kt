/*
 * Divides the distance between the first two joints by the distance between the last two.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint

object DistanceRatioCalculator {
    fun calculateDistanceRatio(joint1: Joint, joint2: Joint, joint3: Joint, joint4: Joint): Double {
        val distance1 = DistanceCalculator.calculateDistance(joint1, joint2)
        val distance2 = DistanceCalculator.calculateDistance(joint3, joint4)
        // A zero divisor is not guarded: it gives Infinity, or NaN when both distances are zero.
        return distance1 / distance2
    }
}
