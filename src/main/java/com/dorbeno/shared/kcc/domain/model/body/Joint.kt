/*
 * Models a single skeleton keypoint with its position, confidence and the limbs attached to it.
 * Confidence is fixed at construction by comparing against the joint's own threshold. The limb
 * list starts empty and is filled as Limb instances referencing this joint are constructed.
 * Geometry checks delegate to PoseGeometry.
 */
package com.dorbeno.shared.kcc.domain.model.body

import com.dorbeno.shared.kcc.domain.model.body.PoseGeometry.distance
import com.dorbeno.shared.kcc.domain.model.body.PoseGeometry.isWithinTolerance

data class Joint(
    val x: Double,
    val y: Double,
    val type: JointType,
    val confidence: Float,
    val threshold: Double,
) {
    /**
     * Declared outside the data class constructor, so equals, hashCode, copy and toString ignore
     * it, and a copy starts with no limbs.
     */
    val limbs = mutableListOf<Limb>()

    /**
     * The comparison is inclusive: confidence 0.5 against threshold 0.5 counts as confident.
     */
    val isConfident = confidence >= threshold

    enum class JointType {
        ToeRight,
        AnkleRight,
        KneeRight,
        HipRight,
        HipLeft,
        KneeLeft,
        AnkleLeft,
        ToeLeft,
        Sacrum,
        LowerBack,
        UpperBack,
        Neck,
        Head,
        EarRight,
        EarLeft,
        ThumbRight,
        WristRight,
        ElbowRight,
        ShoulderRight,
        ShoulderLeft,
        ElbowLeft,
        WristLeft,
        ThumbLeft,
        ;

        // Mirrored joint on the other side of the body; central joints map to themselves
        val counterpart: JointType by lazy {
            // The when covers every constant, so adding a joint type without a mirror fails to
            // compile; the result is computed once per constant on first access.
            val type: JointType = when (this) {
                ToeRight -> ToeLeft
                AnkleRight -> AnkleLeft
                KneeRight -> KneeLeft
                HipRight -> HipLeft
                HipLeft -> HipRight
                KneeLeft -> KneeRight
                AnkleLeft -> AnkleRight
                ToeLeft -> ToeRight
                Sacrum -> Sacrum
                LowerBack -> LowerBack
                UpperBack -> UpperBack
                Neck -> Neck
                Head -> Head
                EarRight -> EarLeft
                EarLeft -> EarRight
                ThumbRight -> ThumbLeft
                WristRight -> WristLeft
                ElbowRight -> ElbowLeft
                ShoulderRight -> ShoulderLeft
                ShoulderLeft -> ShoulderRight
                ElbowLeft -> ElbowRight
                WristLeft -> WristRight
                ThumbLeft -> ThumbRight
            }
            type
        }
    }

    fun distanceTo(otherX: Double, otherY: Double) =
        distance(x, y, otherX, otherY)

    fun isNear(other: Joint, toleranceX: Float, toleranceY: Float) =
        isWithinTolerance(
            x,
            y,
            other.x,
            other.y,
            toleranceX,
            toleranceY,
        )

    /**
     * Returns false for a joint with no registered limbs.
     */
    fun hasConfidentLimb() = limbs.any { it.isConfident }

    override fun toString(): String {
        return "x: $x, y: $y, confidence:; $confidence"
    }
}
