/*
 * Returns the included angle at a middle joint between the rays to two outer joints, in degrees.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2

object JointAngleCalculator {
    fun calculateAngle(joint1: Joint, joint2: Joint, joint3: Joint): Double {
        val yDiff = joint1.y - joint2.y
        val xDiff = joint1.x - joint2.x
        val angle1 = atan2(yDiff, xDiff)
        val yDiff2 = joint3.y - joint2.y
        val xDiff2 = joint3.x - joint2.x
        val angle2 = atan2(yDiff2, xDiff2)
        // atan2 gives each ray's direction in -π to π, so the raw difference can reach 360
        // degrees.
        val differenceAngle = abs(angle1 - angle2) / PI * 180
        // Folding keeps the result in 0 to 180; for example, rays at 170° and -170° differ by
        // 340°, which folds to 20°.
        return if (differenceAngle > 180) 360 - differenceAngle else differenceAngle
    }
}
