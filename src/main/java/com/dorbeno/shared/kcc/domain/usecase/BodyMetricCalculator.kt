/*
 * Turns one configured joint metric into a number for a single body. `calculate` and
 * `calculateMirrored` dispatch on the metric's type to a private helper. Each helper looks up the
 * joints the metric names and hands them to the matching geometry calculator: vertical angle,
 * included angle, distance or distance ratio. The mirrored variant swaps every joint type for its
 * `counterpart` before the lookup, so the same metric can be measured on the other side of the
 * body. A zero metric gives 0.0 without reading the body, and duration metrics are rejected here
 * because they need a sequence of bodies.
 */
package com.dorbeno.shared.kcc.domain.usecase

import body.metrics.DifferenceOfOrientationsMetric
import metrics.DurationMetric
import body.metrics.IncludedAngleMetric
import body.metrics.JointMetric
import body.metrics.LengthMetric
import body.metrics.OrientationMetric
import body.metrics.RelationsOfLengthsMetric
import metrics.ZeroMetric
import com.dorbeno.shared.kcc.domain.model.body.Body

/**
 * The metric is fixed at construction, so one instance always computes the same kind of value and
 * only the body changes between calls.
 */
class BodyMetricCalculator(private val metric: JointMetric) {
    /**
     * Absolute difference, in degrees, between the vertical angle of joints 1→2 and that of joints
     * 3→4.
     */
    private fun computeAngleDifference(
        differenceMetric: DifferenceOfOrientationsMetric,
        body: Body,
        mirrored: Boolean
    ): Double {
        val joint1 = body.findJoint(
            if (mirrored) differenceMetric.jointType1.counterpart else differenceMetric.jointType1

        )
        val joint2 = body.findJoint(
            if (mirrored) differenceMetric.jointType2.counterpart else differenceMetric.jointType2
        )
        val joint3 = body.findJoint(
            if (mirrored) differenceMetric.jointType3.counterpart else differenceMetric.jointType3
        )
        val joint4 = body.findJoint(
            if (mirrored) differenceMetric.jointType4.counterpart else differenceMetric.jointType4
        )
        val angleDifference =
            AngleDifferenceCalculator.verticalAngleDifference(joint1, joint2, joint3, joint4)
        return angleDifference
    }

    /**
     * Angle at joint 2 between the rays to joints 1 and 3, folded into 0 to 180 degrees.
     */
    private fun computeJointAngle(
        angleMetric: IncludedAngleMetric,
        body: Body,
        mirrored: Boolean
    ): Double {
        val joint1 = body.findJoint(
            if (mirrored) angleMetric.jointType1.counterpart else angleMetric.jointType1
        )
        val joint2 = body.findJoint(
            if (mirrored) angleMetric.jointType2.counterpart else angleMetric.jointType2
        )
        val joint3 = body.findJoint(
            if (mirrored) angleMetric.jointType3.counterpart else angleMetric.jointType3
        )
        return JointAngleCalculator.calculateAngle(joint1, joint2, joint3)
    }

    /**
     * Euclidean distance between the two joints, in the body's coordinate units.
     */
    private fun computeDistance(
        lengthMetric: LengthMetric,
        body: Body,
        mirrored: Boolean
    ): Double {
        val joint1 = body.findJoint(
            if (mirrored) lengthMetric.jointType1.counterpart else lengthMetric.jointType1
        )
        val joint2 = body.findJoint(
            if (mirrored) lengthMetric.jointType2.counterpart else lengthMetric.jointType2
        )
        return DistanceCalculator.calculateDistance(joint1, joint2)
    }

    /**
     * Angle of joint 1 relative to joint 2 measured from the vertical, from 0 up to 270 degrees.
     */
    private fun computeVerticalAngle(
        orientationMetric: OrientationMetric,
        body: Body,
        mirrored: Boolean
    ): Double {
        val joint1 = body.findJoint(
            if (mirrored) orientationMetric.jointType1.counterpart else orientationMetric.jointType1
        )
        val joint2 = body.findJoint(
            if (mirrored) orientationMetric.jointType2.counterpart else orientationMetric.jointType2
        )
        return VerticalAngleCalculator.calculateVerticalAngle(joint1, joint2)
    }

    /**
     * Ratio of the joint 1 to joint 2 distance over the joint 3 to joint 4 distance. A zero second
     * distance makes this Infinity or NaN under Double division rather than throwing.
     */
    private fun computeDistanceRatio(
        ratioMetric: RelationsOfLengthsMetric,
        body: Body,
        mirrored: Boolean
    ): Double {
        val joint1 = body.findJoint(
            if (mirrored) ratioMetric.jointType1.counterpart else ratioMetric.jointType1
        )
        val joint2 = body.findJoint(
            if (mirrored) ratioMetric.jointType2.counterpart else ratioMetric.jointType2
        )
        val joint3 = body.findJoint(
            if (mirrored) ratioMetric.jointType3.counterpart else ratioMetric.jointType3
        )
        val joint4 = body.findJoint(
            if (mirrored) ratioMetric.jointType4.counterpart else ratioMetric.jointType4
        )
        return DistanceRatioCalculator.calculateDistanceRatio(joint1, joint2, joint3, joint4)
    }

    /**
     * Branch order matters only for subclassing: the first `is` match wins, and any metric type
     * without a branch throws.
     */
    fun calculate(body: Body): Double {
        // Duration metrics are deliberately unsupported here, because a duration comes from the
        // timestamps of a list of bodies, not from one body.
        return when (metric) {
            is ZeroMetric -> 0.0
            is DifferenceOfOrientationsMetric -> computeAngleDifference(metric, body, false)
            is IncludedAngleMetric -> computeJointAngle(metric, body, false)
            is LengthMetric -> computeDistance(metric, body, false)
            is DurationMetric -> throw IllegalStateException(
                "Use a `CalculateDurationMetricUseCaseInterface` to calculate a duration metric."
            )

            is OrientationMetric -> computeVerticalAngle(metric, body, false)
            is RelationsOfLengthsMetric -> computeDistanceRatio(metric, body, false)
            else -> throw IllegalStateException("Calculation of $metric hat not been implemented")
        }
    }

    /**
     * Same dispatch as `calculate`, but every helper gets `mirrored = true`, so each joint type is
     * replaced by its counterpart before the lookup.
     */
    fun calculateMirrored(body: Body): Double {
        return when (metric) {
            is ZeroMetric -> 0.0
            is DifferenceOfOrientationsMetric -> computeAngleDifference(metric, body, true)
            is IncludedAngleMetric -> computeJointAngle(metric, body, true)
            is LengthMetric -> computeDistance(metric, body, true)
            is DurationMetric -> throw IllegalStateException(
                "Use a `CalculateDurationMetricUseCaseInterface` to calculate a duration metric."
            )

            is OrientationMetric -> computeVerticalAngle(metric, body, true)
            is RelationsOfLengthsMetric -> computeDistanceRatio(metric, body, true)
            else -> throw IllegalStateException("Calculation of $metric hat not been implemented")
        }
    }
}
