/*
 * Tests whether an angle lies in a range; ranges starting below zero or running backwards contain
 * nothing.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

class AngleRangeChecker {
    fun containsAngle(angle: Float, angleRange: ClosedFloatingPointRange<Float>): Boolean {
        if (!angleRange.isValidRange()) return false
        return angle in angleRange
    }
}
