/*
 * Returns the angle of the line between two joints measured from the vertical, in degrees.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan

object VerticalAngleCalculator {
    fun calculateVerticalAngle(joint1: Joint, joint2: Joint): Double {
        val xDiff = joint1.x - joint2.x // OPPOSITE
        val xDiffAbs = abs(xDiff)
        val yDiff = joint1.y - joint2.y // ADJACENT
        // Example: dx = 1 and dy = 1 give atan(1) = 45°. With dy = 0 and dx ≠ 0, the quotient is
        // Infinity and the angle is 90°.
        val m = xDiffAbs / yDiff
        val angle = atan(m) / PI * 180
        // Coincident joints give 0/0 = NaN, which is reported as 0.0.
        if (angle.isNaN()) {
            return 0.0
        }
        // When joint 1 lies below joint 2 in y, the quotient is negative, and adding 180 shifts
        // the result into 90 to 180. For example, dx = 1 and dy = -1 give -45 + 180 = 135°.
        return if (yDiff < 0) {
            angle + 180
        } else {
            angle
        }
    }
}
