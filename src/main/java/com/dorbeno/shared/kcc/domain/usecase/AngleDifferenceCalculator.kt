/*
 * Compares the tilt of two limbs: each joint pair gets its angle from the vertical in degrees, and
 * the result is the absolute difference of the two.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint

object AngleDifferenceCalculator {
    fun verticalAngleDifference(
        limb1joint1: Joint,
        limb1joint2: Joint,
        limb2joint1: Joint,
        limb2joint2: Joint
    ): Double {
        val angle1 = VerticalAngleCalculator.calculateVerticalAngle(limb1joint1, limb1joint2)
        val angle2 = VerticalAngleCalculator.calculateVerticalAngle(limb2joint1, limb2joint2)
        // The result is never negative and the order of the limbs does not matter; for example,
        // 30° and 135° give 105° either way.
        val differenceAngle = Math.abs(angle1 - angle2)
        return differenceAngle
    }
}
